package com.norvatia.loho.ui.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.norvatia.loho.R;
import com.norvatia.net.bean.BodyDetails;

import java.util.ArrayList;

/**
 * Wraps a PieChart showing the protein, water, fat and bone shares from one ComprehensiveContent.
 */
public class ChartPieView extends FrameLayout {

    @BindView(a = R.id.pieChart)
    PieChart mPieChart;

    private BodyDetails.ComprehensiveContent mIntegratedContent;

    public ChartPieView(Context context) {
        super(context);
        init();
    }

    public ChartPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without attaching and then added below, so the inflated root becomes this
        // frame's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_chart_pie, this, false);
        ButterKnife.a(this, view);
        addView(view);
        initChart();
    }

    private void initChart() {
        mPieChart.f(true);

        mPieChart.at().g(false);

        mPieChart.c(5, 10, 5, 5);
        mPieChart.i(0.95f);
        mPieChart.t(false);
        mPieChart.c(false);
        mPieChart.c(20f, 0f, 20f, 0f);
        mPieChart.b(false);


        mPieChart.c(Color.DKGRAY);
        mPieChart.i(Color.DKGRAY);
        mPieChart.j(110);
        mPieChart.d(58f);
        mPieChart.e(61f);
        ((PieChartRenderer) mPieChart.aD()).h().setColor(Color.DKGRAY);
        mPieChart.c(true);
        mPieChart.o(0f);
        mPieChart.g(true);
        mPieChart.q(true);

        mPieChart.b(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPieChart.au();
        l.a(Legend.LegendVerticalAlignment.TOP);
        l.a(Legend.LegendHorizontalAlignment.RIGHT);


        l.a(Legend.LegendOrientation.VERTICAL);

        l.a(false);
        l.g(false);


        // mIntegratedContent is still null during construction, so this returns at once. The chart
        // is filled only by setData(content).
        setData();
    }

    private void setData() {
        // Without content nothing is drawn and any earlier chart data stays.
        if (mIntegratedContent == null) return;
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Entry order must match the colour list below, since slices take colours by position.
        entries.add(new PieEntry(mIntegratedContent.getFloatProtein(), "蛋白质"));
        entries.add(new PieEntry(mIntegratedContent.getFloatBodyWater(), "水分"));
        entries.add(new PieEntry(mIntegratedContent.getFloatBodyFat(), "脂肪"));
        entries.add(new PieEntry(mIntegratedContent.getFloatSkeleton(), "骨质"));


        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.a(3f);
        dataSet.f(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        //蛋白质
        colors.add(Color.rgb(128, 161, 241));
        // Water, fat and bone colours follow in the same order as the entries.
        colors.add(Color.rgb(158, 186, 255));
        colors.add(Color.rgb(217, 228, 255));
        colors.add(Color.rgb(198, 214, 255));

        dataSet.a(colors);

        dataSet.i(80f);

        dataSet.j(0.2f);
        dataSet.k(0.4f);

        dataSet.a(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);


        data.a(new PercentFormatter());
        data.b(11f);
        data.c(Color.DKGRAY);


        mPieChart.a(data);

        // undo all highlights
        mPieChart.b((Highlight[]) null);

        mPieChart.invalidate();

    }

    /**
     * Stores the content and redraws. Null content leaves the current chart as it is.
     */
    public void setData(BodyDetails.ComprehensiveContent content) {
        this.mIntegratedContent = content;
        setData();
    }
}
