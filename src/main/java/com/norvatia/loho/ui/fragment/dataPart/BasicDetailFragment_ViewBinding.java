/*
 * Finds every view the basic detail page uses inside its root view, assigns each to the page's
 * fields, and reads the category 0 titles array. unbind sets the view fields back to null and
 * works only once per binding. All eleven views are required, so a layout without any one of them
 * fails at bind time rather than later in onResult.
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
import com.norvatia.loho.ui.widget.chart.ChartView;

public class BasicDetailFragment_ViewBinding<T extends BasicDetailFragment> implements Unbinder {
	protected T target;

	@UiThread
	public BasicDetailFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws when its id is absent or the view has another class, so the root view
		// must hold all eleven ids.
		target.mScoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'mScoreView'", ScoreView.class);
		target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", ChartView.class);
		target.mTvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'mTvMean'", TextView.class);
		target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
		target.mTvThemeLevel = Utils.findRequiredViewAsType(source, R.id.tv_theme_level, "field 'mTvThemeLevel'", TextView.class);
		target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
		target.mTvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggest_title, "field 'mTvSuggestTitle'", TextView.class);
		// The divider is only needed as a plain View, so no class check is made.
		target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
		target.mTvMinMax = Utils.findRequiredViewAsType(source, R.id.tv_min_max, "field 'mTvMinMax'", TextView.class);
		target.mTvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'mTvAvg'", TextView.class);
		target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);

		// The titles come from resources, not from the layout, and the page later indexes them by
		// its tab.
		target.mTitles = source.getResources().getStringArray(R.array.kdx_data_basic_titles);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The target is cleared last, so a second unbind throws here instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mScoreView = null;
		target.mChartView = null;
		target.mTvMean = null;
		target.mTvSuggest = null;
		target.mTvThemeLevel = null;
		target.mTvTheme = null;
		target.mTvSuggestTitle = null;
		target.mDivider = null;
		target.mTvMinMax = null;
		target.mTvAvg = null;
		target.mLlData = null;

		// Only view references are released; the titles array stays on the page.
		this.target = null;
	}
}
