/*
 * Wraps an MPAndroidChart PieChart that shows body composition as four slices: protein, water, fat
 * and bone. Construction inflates the layout, binds the chart and configures it. The configuration
 * ends by calling the private setData, which does nothing then because no content has been given
 * yet. Callers draw the chart through setData(content), which stores the content and rebuilds the
 * dataset.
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

public class ChartPieView extends FrameLayout {

    @BindView(R.id.pieChart)
    PieChart mPieChart;

    /**
     * Stays null until setData(content) is called; the private setData draws nothing while it is
     * null.
     */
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
        // The view is inflated without attaching, then bound and added, so mPieChart exists before
        // initChart uses it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_chart_pie, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        initChart();
    }

    private void initChart() {
        // Each slice value becomes its share of the total. Protein 10, water 50, fat 30 and bone
        // 10 show as 10%, 50%, 30% and 10% once the PercentFormatter is applied.
        mPieChart.setUsePercentValues(true);

        mPieChart.getDescription().setEnabled(false);

        // The setExtraOffsets call further down replaces these values, so the offsets in effect
        // are 20 left, 0 top, 20 right and 0 bottom.
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        // With touch disabled, the drag friction, rotation and tap-highlight settings have no
        // gestures to respond to.
        mPieChart.setTouchEnabled(false);
        mPieChart.setDrawCenterText(false);
        mPieChart.setExtraOffsets(20f, 0f, 20f, 0f);
        // The hole is not drawn, so the hole colour and radius settings only show if hole drawing
        // is turned on again.
        mPieChart.setDrawHoleEnabled(false);


        mPieChart.setHoleColor(Color.DKGRAY);
        mPieChart.setTransparentCircleColor(Color.DKGRAY);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);
        ((PieChartRenderer) mPieChart.getRenderer()).getPaintHole().setColor(Color.DKGRAY);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0f);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        // The 1400 ms Y animation starts during construction, before any data is set.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);


        l.setOrientation(Legend.LegendOrientation.VERTICAL);

        l.setDrawInside(false);
        // The legend is disabled, so the alignment and orientation set above have no effect while
        // it stays off.
        l.setEnabled(false);


        // During construction mIntegratedContent is still null, so this call returns at once.
        setData();
    }

    private void setData() {
        if (mIntegratedContent == null) return;
        ArrayList<PieEntry> entries = new ArrayList<>();

        // The entry order must match the colour order, because the dataset gives colour i to slice
        // i.
        entries.add(new PieEntry(mIntegratedContent.getFloatProtein(), "蛋白质"));
        entries.add(new PieEntry(mIntegratedContent.getFloatBodyWater(), "水分"));
        entries.add(new PieEntry(mIntegratedContent.getFloatBodyFat(), "脂肪"));
        entries.add(new PieEntry(mIntegratedContent.getFloatSkeleton(), "骨质"));


        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        //蛋白质
        colors.add(Color.rgb(128, 161, 241));
        // Water, fat and bone follow, in the same order as the entries.
        colors.add(Color.rgb(158, 186, 255));
        colors.add(Color.rgb(217, 228, 255));
        colors.add(Color.rgb(198, 214, 255));

        dataSet.setColors(colors);

        // The value lines start at 80% of the radius, because the labels are placed outside the
        // slices.
        dataSet.setValueLinePart1OffsetPercentage(80f);

        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);


        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.DKGRAY);


        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues((Highlight[]) null);

        // Forces a redraw with the new data.
        mPieChart.invalidate();

    }

    /**
     * Can be called repeatedly; each call rebuilds the whole dataset from the new content.
     */
    public void setData(BodyDetails.ComprehensiveContent content) {
        this.mIntegratedContent = content;
        setData();
    }
}
