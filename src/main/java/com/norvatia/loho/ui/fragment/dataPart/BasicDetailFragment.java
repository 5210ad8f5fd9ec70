/*
 * Detail page for category 0. When the presenter delivers BodyDetails, onResult fills the chart,
 * the level bar, and the meaning and suggestion texts, then hides each block whose data is empty.
 * newInstance stores the category and the tab under the keys BaseDetailFragment reads.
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
import com.norvatia.loho.ui.widget.chart.ChartView;
import com.norvatia.net.bean.BodyDetails;

/**
 * 首页——数据板块——基础数据详情页
 */

public class BasicDetailFragment extends BaseDetailFragment {

    public static BasicDetailFragment newInstance(int dataIndex, int tabIndex) {
        BasicDetailFragment fragment = new BasicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", dataIndex);
        bundle.putInt("type", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_basic_detail;
    }

    @BindView(R.id.scoreView) ScoreView mScoreView;
    @BindView(R.id.chart_view) ChartView mChartView;
    @BindView(R.id.tv_mean) TextView mTvMean;
    @BindView(R.id.tv_suggest) TextView mTvSuggest;
    @BindView(R.id.tv_theme_level) TextView mTvThemeLevel;
    @BindView(R.id.tv_theme) TextView mTvTheme;
    @BindView(R.id.tv_suggest_title) TextView mTvSuggestTitle;
    @BindView(R.id.divider) View mDivider;

    @BindArray(R.array.kdx_data_basic_titles) String[] mTitles;

    @Override public void onResult(BodyDetails bodyDetails) {
        setupChart(mChartView, bodyDetails, mTvAvg, mTvMinMax);

        // dataType indexes the titles, so the tab must be below the array length. The level
        // caption is the same title followed by the level suffix.
        mTvTheme.setText(mTitles[dataType]);
        mTvThemeLevel.setText(mTitles[dataType].concat("等级"));
        mScoreView.setData(bodyDetails.myLevelList, bodyDetails.myLevelPosition);

        mTvMean.setText(bodyDetails.terminology);
        mTvSuggest.setText(bodyDetails.suggestion);

        // The meaning text and its heading hide together when terminology is empty; the suggestion
        // text and its title do the same.
        ViewHelper.hideIf(StringHelper.isEmpty(bodyDetails.terminology), mTvMean, mTvTheme);
        ViewHelper.hideIf(StringHelper.isEmpty(bodyDetails.suggestion), mTvSuggest, mTvSuggestTitle);

        // myLevelList must not be null. When it is empty, the score bar, its caption and the
        // divider all hide.
        ViewHelper.hideIf(bodyDetails.myLevelList.size() == 0, mScoreView, mTvThemeLevel, mDivider);

        // isHideData on the result decides whether the mLlData block is shown.
        ViewHelper.setHidden(mLlData, bodyDetails.isHideData());

    }

    @BindView(R.id.tv_min_max) TextView mTvMinMax;
    @BindView(R.id.tv_avg) TextView mTvAvg;
    @BindView(R.id.ll_data) LinearLayout mLlData;

}
