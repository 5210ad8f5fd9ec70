/*
 * Wraps a pie chart from the MPAndroidChart library that shows the four body components, protein,
 * water, fat and skeleton, as percentage slices. Construction inflates the layout, binds the chart
 * view and configures it once; data arrives later through the public setData, which stores the
 * content and rebuilds the chart data through the private setData. Slices and colors are matched
 * by position in fixed order.
 */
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
 * 这是一个饼状图View，显示综合数据部分的四种数据
 */
public class ReportPieView extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in init from the inflated layout.
     */
    @BindView(R.id.pieChart)
    PieChart      mPieChart;
    private BodyDetails.ComprehensiveContent mIntegratedContent;

    public ReportPieView(Context context) {
        super(context);
        init();
    }

    public ReportPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReportPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflated without attaching and then added with addView, so the inflated root becomes
        // this frame's only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_report_pie, this, false);
        // Binding must come before initChart, which uses mPieChart.
        ButterKnife.bind(this, view);
        addView(view);
        initChart();
    }

    private void initChart() {
        // With percent values on, each slice's value is shown as its share of the total; values 2,
        // 6, 2 and 10 show as 10%, 30%, 10% and 50%.
        mPieChart.setUsePercentValues(true);

        mPieChart.getDescription().setEnabled(false);//不显示描述
        mPieChart.setExtraOffsets(5f, 10f, 5f, 5f);//设置饼图的偏移量
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawCenterText(false);

        // This later call replaces the offsets set above, leaving 20 on the left and right and
        // none on top and bottom.
        mPieChart.setExtraOffsets(20f, 0f, 20f, 0f);//设置饼图的偏移量

        mPieChart.setDrawHoleEnabled(false);

        mPieChart.setHoleColor(Color.DKGRAY);
        mPieChart.setTransparentCircleColor(Color.DKGRAY);

        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(58f);//设置图表中间的空心圆的半径
        mPieChart.setTransparentCircleRadius(61f);//设置图表中间的辅助园的半径
        ((PieChartRenderer) mPieChart.getRenderer()).getPaintHole().setColor(Color.DKGRAY); // 设置中间空心部分的颜色

        // This later call overrides the setDrawCenterText(false) above.
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0f);
        mPieChart.setRotationEnabled(true);//是否启用图表旋转功能
        mPieChart.setHighlightPerTapEnabled(true);
        // The entry animation starts here, at construction, before any data is set.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);//设置初始载入时候的动画

        Legend l = mPieChart.getLegend();//获取图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例显示的位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is turned off, so the data set label and the alignment settings above are not
        // shown.
        l.setEnabled(false);

        // At construction mIntegratedContent is still null, so this call returns without data; the
        // chart is filled once setData(content) runs.
        setData();
    }

    private void setData() {
        if (mIntegratedContent == null) return;
        // 每块数据在饼状图中的比例
        ArrayList<PieEntry> entries = new ArrayList<>();
        // The entry order here must match the color order below, since colors are applied by
        // position.
        entries.add(new PieEntry(mIntegratedContent.getFloatProtein(), "蛋白质"));
        entries.add(new PieEntry(mIntegratedContent.getFloatBodyWater(), "水分"));
        entries.add(new PieEntry(mIntegratedContent.getFloatBodyFat(), "脂肪"));
        entries.add(new PieEntry(mIntegratedContent.getFloatSkeleton(), "骨质"));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);//设置每个饼状图之间的距离
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();

        // One color per entry, in the same order: protein, water, fat, skeleton.
        colors.add(Color.rgb(247, 181, 0));
        colors.add(Color.rgb(255, 202, 72));
        colors.add(Color.rgb(255, 235, 181));
        colors.add(Color.rgb(255, 226, 144));

        dataSet.setColors(colors);//设置各块颜色
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // Adds a percent sign to the percentage values produced by setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());//设置显示数据的百分比
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.DKGRAY);
        mPieChart.setData(data);
        // Passing null clears any highlighted slice after new data is set.
        mPieChart.highlightValues((Highlight[]) null); // 传入null，不显示高亮部分
        mPieChart.invalidate();
    }

    public void setData(BodyDetails.ComprehensiveContent content) {
        this.mIntegratedContent = content;
        // A null content leaves the chart with whatever data it already had.
        setData();
    }
}
