/*
 * A compound view that shows a trend chart with day, week and month tabs, a no-data overlay and an
 * add icon. Callers supply the three data sets through setData, and the day data is shown first.
 * Selecting a tab swaps in the matching set and, when caller-owned TextViews were given, writes
 * its min, max and average. The five-argument setData decides between chart and overlay from the
 * month data alone. Clicks on either add control are passed to ShowDialogListener with the name
 * stored by setShowAdd, so setShowAdd should run before that setData.
 */
package com.norvatia.loho.ui.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.net.bean.BodyDetails;

public class ChartView extends FrameLayout {
    @BindView(R.id.chart_view)
    MyChartView mChartView;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.fl_no_data)
    FrameLayout mFlNoData;

    @BindView(R.id.iv_button)
    ImageView mIvButton;

    @BindView(R.id.tv_tp)
    TextView mTvTips;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * These are null until setData runs. A null or empty set leaves the chart on its previous data
     * when its tab is selected.
     */
    private BodyDetails.DetailsData mDataByWeek, mDataByMonth, mDataByDay;

    /**
     * Set by setShowAdd; decides the icon, the clickability and the tip of the no-data overlay.
     */
    private boolean mCanSetDateTab;

    private String mTabName;

    private ShowDialogListener mListener;

    /**
     * Applied to both the chart and the no-data background in initChart.
     */
    private int mPointColor;
    /**
     * Owned by the caller and set only by the five-argument setData; setTextView skips the writes
     * while either one is null.
     */
    private TextView mTvAvg;

    private TextView mTvMinMax;

    public ChartView(Context context) {
        super(context);
        // This constructor has no attributes to read, so it uses the default colour directly.
        mPointColor = Color.rgb(0xfb, 0xa9, 0x67);
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute of the styleable, and the default applies when the layout
        // does not set it. The recycle in finally releases the TypedArray even if getColor throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.w, R.attr.pointColor, 0);
        try {
            mPointColor = a.getColor(0, Color.rgb(0xfb, 0xa9, 0x67));
        } finally {
            a.recycle();
        }
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // No attribute is read on this path, so mPointColor keeps the int default of 0.
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_chart, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        initTab();
        initChart();

    }

    private void initTab() {
        // The tab order matches the switch positions: 0 is day, 1 is week and 2 is month. The
        // first tab becomes selected while it is added, before any listener exists, so no callback
        // runs during init.
        mTabLayout.addTab(mTabLayout.newTab().setText("日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("月"));
        // Only a newly selected tab triggers a switch. Reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setShowDay();
                        break;
                    case 1:
                        setShowWeek();
                        break;
                    case 2:
                        setShowMonth();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initChart() {
        mChartView.setColor(mPointColor);
        mFlNoData.setBackgroundColor(mPointColor);
    }

    public void setData(BodyDetails.DetailsData day, BodyDetails.DetailsData week, BodyDetails.DetailsData month) {
        mDataByDay = day;
        mDataByWeek = week;
        mDataByMonth = month;
        setShowDay();
    }

    private void setShowDay() {
        // The trend must be non-empty as well as non-null; otherwise the chart and text keep what
        // they showed before.
        if (mDataByDay != null && mDataByDay.trend.size() != 0) {
            mChartView.setData(mDataByDay, "日期");
            setTextView(mDataByDay.min, mDataByDay.max, mDataByDay.avg);
        }
    }

    private void setTextView(double min, double max, double avg) {
        if (mTvAvg != null && mTvMinMax != null) {
            // The int casts truncate toward zero. Min 55.8, max 72.3 and avg 63.9 show as the
            // range 55-72 and an average of 63.
            mTvMinMax.setText("数值范围: " + ((int) min) + "-" + ((int) max));
            mTvAvg.setText("您的平均值" + ((int) avg));
        }
    }

    private void setShowWeek() {
        if (mDataByWeek != null && mDataByWeek.trend.size() != 0) {
            mChartView.setData(mDataByWeek, "星期");
            setTextView(mDataByWeek.min, mDataByWeek.max, mDataByWeek.avg);
        }
    }

    private void setShowMonth() {
        if (mDataByMonth != null && mDataByMonth.trend.size() != 0) {
            mChartView.setData(mDataByMonth, "月");
            setTextView(mDataByMonth.min, mDataByMonth.max, mDataByMonth.avg);
        }
    }

    private void setShowNoData(boolean show) {
        ViewHelper.setGone(mFlNoData, !show);
    }

    /**
     * month must be non-null here, because checkNullDate calls isNullDate on it directly. The day
     * data is shown only when the month data is not empty.
     */
    public void setData(BodyDetails.DetailsData day, BodyDetails.DetailsData week, BodyDetails.DetailsData month, TextView avg, TextView minMax) {
        mDataByDay = day;
        mDataByWeek = week;
        mDataByMonth = month;
        mTvAvg = avg;
        mTvMinMax = minMax;
        if (!checkNullDate()) {
            setShowDay();
        }
    }

    /**
     * Emptiness is judged from the month data alone. When it is empty, the overlay is shown and
     * true is returned; otherwise the overlay is hidden.
     */
    private boolean checkNullDate() {
        boolean isNullDate = false;
        if (mDataByMonth.isNullDate()) {
            isNullDate = true;
            showNullPage();
        } else {
            ViewHelper.setGone(mFlNoData, true);
        }
        return isNullDate;
    }

    private void showNullPage() {
        ViewHelper.setGone(mFlNoData, false);
        // In add mode the button shows the add icon, is clickable, and the tip is filled in with
        // mTabName. Otherwise the button is a plain, unclickable icon with a fixed tip.
        mIvButton.setImageResource(mCanSetDateTab ? R.mipmap.ic_chart_add : R.mipmap.ic_mirror_date);
        mIvButton.setClickable(mCanSetDateTab);
        mTvTips.setText(mCanSetDateTab ? String.format(getResources().getString(R.string.text_no_data_record), mTabName) : getResources().getString(R.string.text_mirror_tips));
    }

    /**
     * showNullPage reads both fields when setData runs, so this must come first for the overlay to
     * reflect add mode.
     */
    public void setShowAdd(boolean show, String name) {
        mCanSetDateTab = show;
        ViewHelper.setGone(mIvAdd, !show);
        mTabName = name;
    }


    /**
     * Without a listener the click is ignored. The name passed on is null if setShowAdd was never
     * called.
     */
    @OnClick(R.id.iv_add)
    void addDate() {
        if (mListener != null)
            mListener.showDialog(mTabName);
    }

    /**
     * The overlay button opens the same dialog as the add icon. It can only be clicked in add
     * mode, as set in showNullPage.
     */
    @OnClick(R.id.iv_button)
    void addDateByButton() {
        if (mListener != null)
            mListener.showDialog(mTabName);
    }

    public void setShowDialogListener(ShowDialogListener listener) {
        mListener = listener;
    }

    public interface ShowDialogListener {
        void showDialog(String name);
    }


}
