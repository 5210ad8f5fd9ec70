/*
 * Renders the health-plan detail page from a BodyDetails result: a chart with average and min/max
 * text, a level score bar, six weight figures from integratedContent, and the term and suggestion
 * texts. onResult fills the views, then passes ViewHelper flags built from empty texts, an empty
 * level list and isHideData, each with the views of its group. Unlike the body-shape page it has
 * no title array, so mTvTheme has its visibility toggled but is given no text here.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.widget.ScoreView;
import com.norvatia.loho.ui.widget.chart.ChartView;
import com.norvatia.net.bean.BodyDetails;

public class SuggestDetailFragment extends BaseDetailFragment {

    @BindView(R.id.scoreView)
    ScoreView mScoreView;
    @BindView(R.id.tv_theme)
    TextView mTvTheme;
    @BindView(R.id.tv_mean)
    TextView mTvMean;
    @BindView(R.id.tv_suggest_title)
    TextView mTvSuggestTitle;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;

    @BindView(R.id.chart_view)
    ChartView mChartView;
    @BindView(R.id.tv_min_max)
    TextView mTvMinMax;
    @BindView(R.id.tv_avg)
    TextView mTvAvg;

    @BindView(R.id.tv_body_weight)
    TextView mTvBodyWeight;
    @BindView(R.id.tv_target_weight)
    TextView mTvTargetWeight;
    @BindView(R.id.tv_muscle)
    TextView mTvMuscle;
    @BindView(R.id.tv_muscle_control)
    TextView mTvMuscleControl;
    @BindView(R.id.tv_body_fat)
    TextView mTvBodyFat;
    @BindView(R.id.tv_fat_control)
    TextView mTvFatControl;
    @BindView(R.id.tv_theme_level)
    TextView mTvThemeLevel;
    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    
    @BindView(R.id.ll_data2)
    LinearLayout mLlData2;

    public static SuggestDetailFragment newInstance(int index, int type) {

        SuggestDetailFragment fragment = new SuggestDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_suggest_detail;
    }

    @Override
    public void onResult(BodyDetails detailsResult) {
        setupChart(mChartView, detailsResult, mTvAvg, mTvMinMax);

        mScoreView.setColorAccent(R.color.theme_green);

        // integratedContent must be non-null. Each figure becomes text by string concatenation
        // with a kg suffix; for example, a bodyWeight of 62.5 shows as 62.5kg.
        mTvBodyWeight.setText(detailsResult.integratedContent.bodyWeight + "kg");
        mTvTargetWeight.setText(detailsResult.integratedContent.targetWeight + "kg");
        mTvMuscle.setText(detailsResult.integratedContent.muscle + "kg");
        mTvMuscleControl.setText(detailsResult.integratedContent.muscleControl + "kg");
        mTvBodyFat.setText(detailsResult.integratedContent.bodyFat + "kg");
        mTvFatControl.setText(detailsResult.integratedContent.fatControl + "kg");

        mTvMean.setText(detailsResult.terminology);
        mTvSuggest.setText(detailsResult.suggestion);

        mScoreView.setData(detailsResult.myLevelList, detailsResult.myLevelPosition);

        // Each flag is true when its text is empty, and it is passed to hideViews together with
        // that text's view and heading.
        boolean meanShow = StringHelper.isEmpty(detailsResult.terminology);
        boolean suggestShow = StringHelper.isEmpty(detailsResult.suggestion);

        // True when the result has no levels. myLevelList must be non-null, since size() is called
        // on it here and setData received it above.
        boolean hasLevel = detailsResult.myLevelList.size() == 0;

        ViewHelper.hideViews(meanShow, mTvMean, mTvTheme);
        ViewHelper.hideViews(suggestShow, mTvSuggest, mTvSuggestTitle);
        ViewHelper.hideViews(hasLevel, mScoreView, mTvThemeLevel, mDivider);

        boolean hide = detailsResult.isHideData();

        // Only mLlData follows isHideData here; mLlData2 depends on sCanEditBody alone.
        ViewHelper.hideViews(hide, mLlData);
        ViewHelper.setHidden(mLlData2, !sCanEditBody);
    }

}
