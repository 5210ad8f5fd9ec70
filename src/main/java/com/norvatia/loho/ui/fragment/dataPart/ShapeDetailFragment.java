/*
 * Renders one body-shape detail page from a BodyDetails result: a chart with average and min/max
 * text, a level score bar, a body-shape figure, a theme title with its level heading, a term
 * explanation and a suggestion. onResult is the entry point, and dataType both picks the title
 * from mTitles and goes to the body-shape view. Each text block shares one ViewHelper flag with
 * its heading, so the two are toggled together.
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
import com.norvatia.loho.ui.widget.BodyShapeView;
import com.norvatia.loho.ui.widget.ScoreView;
import com.norvatia.loho.ui.widget.chart.ChartView;
import com.norvatia.net.bean.BodyDetails;

public class ShapeDetailFragment extends BaseDetailFragment {

    @BindView(R.id.scoreView)
    ScoreView mScoreView;
    @BindView(R.id.chart_view)
    ChartView mChartView;
    @BindView(R.id.tv_min_max)
    TextView mTvMinMax;
    @BindView(R.id.tv_avg)
    TextView mTvAvg;
    @BindView(R.id.tv_mean)
    TextView mTvMean;
    @BindView(R.id.body_shape)
    BodyShapeView mBodyShape;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;
    @BindView(R.id.tv_theme_level)
    TextView mTvThemeLevel;
    @BindView(R.id.tv_theme)
    TextView mTvTheme;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_suggest_title)
    TextView mTvSuggestTitle;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;

    @BindView(R.id.ll_data2)
    LinearLayout mLlData2;

    /**
     * Indexed by dataType in onResult, so dataType must lie within this array's bounds or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    @BindArray(R.array.kdx_data_body_titles)
    String[] mTitles;

    public static ShapeDetailFragment newInstance(int index, int type) {

        ShapeDetailFragment fragment = new ShapeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shape_detail;
    }

    @Override
    public void onResult(BodyDetails detailsResult) {

        setupChart(mChartView, detailsResult, mTvAvg, mTvMinMax);

        mScoreView.setData(detailsResult.myLevelList, detailsResult.myLevelPosition);
        mScoreView.setColorAccent(R.color.theme_black);

        mBodyShape.setData(detailsResult, dataType);

        mTvTheme.setText(mTitles[dataType]);
        // For a title T, the level heading reads T followed by 等级.
        mTvThemeLevel.setText(mTitles[dataType].concat("等级"));

        mTvMean.setText(detailsResult.terminology);
        mTvSuggest.setText(detailsResult.suggestion);

        // Each flag is true when its text is empty, and it is passed to hideViews together with
        // that text's view and heading.
        boolean meanShow = StringHelper.isEmpty(detailsResult.terminology);
        boolean suggestShow = StringHelper.isEmpty(detailsResult.suggestion);

        // True when the result has no levels. myLevelList must be non-null, because size() is
        // called on it here and setData received it above.
        boolean hasLevel = detailsResult.myLevelList.size() == 0;

        ViewHelper.hideViews(meanShow, mTvMean, mTvTheme);
        ViewHelper.hideViews(suggestShow, mTvSuggest, mTvSuggestTitle);
        ViewHelper.hideViews(hasLevel, mScoreView, mTvThemeLevel, mDivider);

        boolean hide = detailsResult.isHideData();

        ViewHelper.hideViews(hide, mLlData, mLlData2);
        // Runs after hideViews, so whatever setHidden applies to mLlData2 from sCanEditBody is
        // applied last.
        ViewHelper.setHidden(mLlData2, !sCanEditBody);
    }

}
