/*
 * Connects ShapeDetailFragment's view fields to the inflated layout and releases them later. The
 * constructor looks up each of the thirteen views by id under source, casts it to the field's
 * type, and loads the title array from source's resources. unbind then nulls the view fields and
 * drops the target. Construction must come before unbind, and unbind may run only once.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.BodyShapeView;
import com.norvatia.loho.ui.widget.ScoreView;
import com.norvatia.loho.ui.widget.chart.ChartView;

public class ShapeDetailFragment_ViewBinding<T extends ShapeDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShapeDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type. A layout change that drops one of these ids therefore
        // fails at binding time instead of leaving a null field.
        target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", ChartView.class);
        target.mTvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'mTvAvg'", TextView.class);
        target.mTvMinMax = Utils.findRequiredViewAsType(source, R.id.tv_min_max, "field 'mTvMinMax'", TextView.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'mScoreView'", ScoreView.class);
        target.mTvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'mTvMean'", TextView.class);
        target.mBodyShape = Utils.findRequiredViewAsType(source, R.id.body_shape, "field 'mBodyShape'", BodyShapeView.class);
        target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        target.mTvThemeLevel = Utils.findRequiredViewAsType(source, R.id.tv_theme_level, "field 'mTvThemeLevel'", TextView.class);
        target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
        // mDivider is typed as a plain View, so no cast is needed.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggest_title, "field 'mTvSuggestTitle'", TextView.class);
        target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
        target.mLlData2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'mLlData2'", LinearLayout.class);

        Resources res = source.getResources();
        // Read from the Resources of the view being bound, so the strings follow that context's
        // current locale.
        target.mTitles = res.getStringArray(R.array.kdx_data_body_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only view fields are nulled. mTitles holds strings, not views, and is left in place.
        target.mChartView = null;
        target.mTvAvg = null;
        target.mTvMinMax = null;
        target.mScoreView = null;
        target.mTvMean = null;
        target.mBodyShape = null;
        target.mTvSuggest = null;
        target.mTvThemeLevel = null;
        target.mTvTheme = null;
        target.mDivider = null;
        target.mTvSuggestTitle = null;
        target.mLlData = null;
        target.mLlData2 = null;

        // Cleared last so the null check above catches any repeat call.
        this.target = null;
    }
}
