// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), only as the app calls it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.List;

/**
 * A plain pie chart: keeps the data, settings and highlight it is given and draws one filled
 * slice per entry, in the data set's colours and proportional to the values, with an optional
 * center hole. Labels, legend, description, touch and animation are not drawn or run.
 */
public class PieChart extends View {

    private final PieChartRenderer mRenderer = new PieChartRenderer();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    private PieData mData;
    private Highlight[] mHighlights;
    private boolean mUsePercentValues;
    private boolean mTouchEnabled = true;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    // Extra offsets around the pie, in dp.
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;
    private float mDragDecelerationFrictionCoef = 0.9f;
    // Radii in percent of the pie radius.
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    // Start angle of the first slice, in degrees clockwise from 3 o'clock.
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
    }

    /** Whether values are shown as percentages of the total. */
    public void setUsePercentValues(boolean usePercentValues) {
        mUsePercentValues = usePercentValues;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public PieChartRenderer getRenderer() {
        return mRenderer;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        mDragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    /** Whether the chart reacts to touch; the stand-in has no touch handling. */
    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
    }

    /** Whether the center hole is drawn. */
    public void setDrawHoleEnabled(boolean drawHole) {
        mDrawHole = drawHole;
        invalidate();
    }

    /** Whether the center text is drawn; nothing sets a center text, so none is drawn. */
    public void setDrawCenterText(boolean drawCenterText) {
        mDrawCenterText = drawCenterText;
    }

    /** Colour of the center hole (the renderer's hole paint). */
    public void setHoleColor(int holeColor) {
        mRenderer.getPaintHole().setColor(holeColor);
        invalidate();
    }

    /** Colour of the translucent circle around the hole; its alpha is kept. */
    public void setTransparentCircleColor(int transparentCircleColor) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(transparentCircleColor);
        mTransparentCirclePaint.setAlpha(alpha);
        invalidate();
    }

    /** Alpha (0-255) of the translucent circle around the hole. */
    public void setTransparentCircleAlpha(int transparentCircleAlpha) {
        mTransparentCirclePaint.setAlpha(transparentCircleAlpha);
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float holeRadius) {
        mHoleRadius = holeRadius;
        invalidate();
    }

    /** Radius of the translucent circle around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float transparentCircleRadius) {
        mTransparentCircleRadius = transparentCircleRadius;
        invalidate();
    }

    /** Start angle of the first slice. */
    public void setRotationAngle(float rotationAngle) {
        mRotationAngle = rotationAngle;
        invalidate();
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        mRotationEnabled = rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
        mHighlightPerTapEnabled = highlightPerTapEnabled;
    }

    /** Animates the chart in; the stand-in just redraws. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** Highlights the given values; null clears all highlights. */
    public void highlightValues(Highlight[] highlights) {
        mHighlights = highlights;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null) return;
        PieDataSet dataSet = mData.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        List<Integer> colors = dataSet.getColors();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getY();
        }
        if (total <= 0f) return;

        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + mExtraLeft * density;
        float top = getPaddingTop() + mExtraTop * density;
        float right = getWidth() - getPaddingRight() - mExtraRight * density;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottom * density;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0f) return;
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        mCircleBox.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f;
            mSlicePaint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(mCircleBox, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }

        if (mDrawHole) {
            if (mTransparentCircleRadius > mHoleRadius) {
                canvas.drawCircle(centerX, centerY, radius * mTransparentCircleRadius / 100f, mTransparentCirclePaint);
            }
            canvas.drawCircle(centerX, centerY, radius * mHoleRadius / 100f, mRenderer.getPaintHole());
        }
    }
}
