/*
 * Connects SuggestDetailFragment's eighteen view fields to the inflated layout and releases them.
 * The constructor finds each view by id under source and casts it to the field's type, and it
 * loads no resource arrays. unbind nulls every field the constructor set and then drops the
 * target, so it must follow construction and run only once.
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

public class SuggestDetailFragment_ViewBinding<T extends SuggestDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SuggestDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has another type. Every id here must therefore exist in the view passed as source.
        target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", ChartView.class);
        target.mTvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'mTvAvg'", TextView.class);
        target.mTvMinMax = Utils.findRequiredViewAsType(source, R.id.tv_min_max, "field 'mTvMinMax'", TextView.class);
        // mDivider needs no cast, as its field is a plain View.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvThemeLevel = Utils.findRequiredViewAsType(source, R.id.tv_theme_level, "field 'mTvThemeLevel'", TextView.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'mScoreView'", ScoreView.class);
        target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
        target.mTvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'mTvMean'", TextView.class);
        target.mTvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggest_title, "field 'mTvSuggestTitle'", TextView.class);
        target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        target.mTvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'mTvBodyWeight'", TextView.class);
        target.mTvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
        target.mTvMuscle = Utils.findRequiredViewAsType(source, R.id.tv_muscle, "field 'mTvMuscle'", TextView.class);
        target.mTvMuscleControl = Utils.findRequiredViewAsType(source, R.id.tv_muscle_control, "field 'mTvMuscleControl'", TextView.class);
        target.mTvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'mTvBodyFat'", TextView.class);
        target.mTvFatControl = Utils.findRequiredViewAsType(source, R.id.tv_fat_control, "field 'mTvFatControl'", TextView.class);
        target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
        target.mLlData2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'mLlData2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field bound in the constructor is nulled here, so the fragment keeps no view
        // references after unbind. Any newly bound field needs a matching line.
        target.mChartView = null;
        target.mTvAvg = null;
        target.mTvMinMax = null;
        target.mDivider = null;
        target.mTvThemeLevel = null;
        target.mScoreView = null;
        target.mTvTheme = null;
        target.mTvMean = null;
        target.mTvSuggestTitle = null;
        target.mTvSuggest = null;
        target.mTvBodyWeight = null;
        target.mTvTargetWeight = null;
        target.mTvMuscle = null;
        target.mTvMuscleControl = null;
        target.mTvBodyFat = null;
        target.mTvFatControl = null;
        target.mLlData = null;
        target.mLlData2 = null;

        // Cleared last so the null check above guards the next call.
        this.target = null;
    }
}
