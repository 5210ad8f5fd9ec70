/*
 * Detail page for category 2. onResult fills the chart, a level bar with a blue accent, a pie
 * chart, and the theme, meaning, suggestion and tips texts from BodyDetails, then hides each block
 * whose data is empty. Compared with the basic page it adds the pie chart, a tips block, and a
 * second data block controlled by dataStatus.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.widget.ScoreView;
import com.norvatia.loho.ui.widget.chart.ChartPieView;
import com.norvatia.loho.ui.widget.chart.ChartView;
import com.norvatia.net.bean.BodyDetails;

/**
 * 首页——数据板块——身体元素详情页
 */

public class ElementDetailFragment extends BaseDetailFragment {

    public static ElementDetailFragment newInstance(int dataIndex, int tabIndex) {
        ElementDetailFragment fragment = new ElementDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", dataIndex);
        bundle.putInt("type", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_element_detail;
    }

    @BindView(R.id.chart_view) ChartView mChartView;
    @BindView(R.id.scoreView) ScoreView mScoreView;
    @BindView(R.id.tv_mean) TextView mTvMean;
    @BindView(R.id.tv_suggest) TextView mTvSuggest;
    @BindView(R.id.chartPieView) ChartPieView mChartPieView;
    @BindView(R.id.tv_extra) TextView mTvExtra;
    @BindView(R.id.tv_theme_level) TextView mTvThemeLevel;
    @BindView(R.id.tv_theme) TextView mTvTheme;
    @BindView(R.id.tv_suggest_title) TextView mTvSuggestTitle;
    @BindView(R.id.divider) View mDivider;

    @BindArray(R.array.kdx_data_element_titles) String[] mTitles;

    @Override public void onResult(BodyDetails bodyDetails) {
        setupChart(mChartView, bodyDetails, mTvAvg, mTvMinMax);

        mScoreView.setData(bodyDetails.myLevelList, bodyDetails.myLevelPosition);
        // Passes a color resource id as the bar's accent.
        mScoreView.setColorAccent(R.color.theme_blue);

        mChartPieView.setData(bodyDetails.integratedContent);

        // dataType indexes the element titles, so tabs 0 to 3 need four entries.
        mTvTheme.setText(mTitles[dataType]);
        mTvThemeLevel.setText(mTitles[dataType].concat("等级"));
        mTvExtra.setText(bodyDetails.tips);

        mTvMean.setText(bodyDetails.terminology);
        mTvSuggest.setText(bodyDetails.suggestion);

        ViewHelper.hideIf(StringHelper.isEmpty(bodyDetails.terminology), mTvMean, mTvTheme);
        ViewHelper.hideIf(StringHelper.isEmpty(bodyDetails.suggestion), mTvSuggest, mTvSuggestTitle);
        // The tips text and the tips heading hide together when tips is empty.
        ViewHelper.hideIf(StringHelper.isEmpty(bodyDetails.tips), mTvExtra, mTvTips);

        // myLevelList must not be null. An empty list hides the score bar, its caption and the
        // divider.
        ViewHelper.hideIf(bodyDetails.myLevelList.size() == 0, mScoreView, mTvThemeLevel, mDivider);

        // isHideData controls the first data block; this page uses hideIf where the basic page
        // uses setHidden.
        ViewHelper.hideIf(bodyDetails.isHideData(), mLlData);
        // The second data block shows only when dataStatus is exactly 1; 0 or any other value
        // hides it.
        ViewHelper.setHidden(mLlData2, bodyDetails.dataStatus != 1);
    }

    @BindView(R.id.tv_min_max) TextView mTvMinMax;
    @BindView(R.id.tv_avg) TextView mTvAvg;
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.ll_data) LinearLayout mLlData;
    @BindView(R.id.ll_data2) LinearLayout mLlData2;


}
