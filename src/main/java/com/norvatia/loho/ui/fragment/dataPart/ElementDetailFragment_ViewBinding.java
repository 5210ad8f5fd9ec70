/*
 * Looks up the fifteen views the element detail page uses inside its root view and stores them in
 * the page's fields, along with the element titles array. unbind sets every view field back to
 * null and can run only once. Both data blocks, the pie chart and the tips views are required, so
 * a layout missing any of them fails at bind time before onResult ever touches them.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.ScoreView;
import com.norvatia.loho.ui.widget.chart.ChartPieView;
import com.norvatia.loho.ui.widget.chart.ChartView;

public class ElementDetailFragment_ViewBinding<T extends ElementDetailFragment> implements Unbinder {
	protected T target;

	@UiThread
	public ElementDetailFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws when its id is absent or the view has another class, so the root view
		// must hold all fifteen ids.
		target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", ChartView.class);
		target.mScoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'mScoreView'", ScoreView.class);
		target.mTvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'mTvMean'", TextView.class);
		target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
		target.mChartPieView = Utils.findRequiredViewAsType(source, R.id.chartPieView, "field 'mChartPieView'", ChartPieView.class);
		target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
		target.mTvThemeLevel = Utils.findRequiredViewAsType(source, R.id.tv_theme_level, "field 'mTvThemeLevel'", TextView.class);
		target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
		target.mTvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggest_title, "field 'mTvSuggestTitle'", TextView.class);
		// The divider is fetched as a plain View, with no class check.
		target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
		target.mTvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'mTvAvg'", TextView.class);
		target.mTvMinMax = Utils.findRequiredViewAsType(source, R.id.tv_min_max, "field 'mTvMinMax'", TextView.class);
		target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
		target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
		target.mLlData2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'mLlData2'", LinearLayout.class);

		// The titles come from resources, not from the layout, and they are not cleared by unbind.
		target.mTitles = source.getResources().getStringArray(R.array.kdx_data_element_titles);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The target is cleared last, so a second call throws here instead of clearing the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mChartView = null;
		target.mScoreView = null;
		target.mTvMean = null;
		target.mTvSuggest = null;
		target.mChartPieView = null;
		target.mTvExtra = null;
		target.mTvThemeLevel = null;
		target.mTvTheme = null;
		target.mTvSuggestTitle = null;
		target.mDivider = null;
		target.mTvAvg = null;
		target.mTvMinMax = null;
		target.mTvTips = null;
		target.mLlData = null;
		target.mLlData2 = null;

		// Dropping the reference marks this binding as released; any later unbind call throws.
		this.target = null;
	}
}
