/*
 * Draws a weekly or monthly body-report trend as a smoothed white curve over date labels, with the
 * range's max and min values, its unit and an average line on the left. setData stores the data
 * and invalidates; each onDraw then runs createPoint, which calls calculateValue to fix the value
 * range and pixel rows and builds parallel point lists, and then drawX, drawY, drawLine and
 * drawPoint in that order. The curve comes from calculate, which fits cubic spline segments
 * separately to the x and y pixel lists, and drawLine samples them in STEP pieces per segment.
 * Layout depends on onMeasure having set mWidth, mHeigh and the origin before drawing.
 */
package com.norvatia.loho.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.BodyDetails;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 这是一个自定义的view ，用于显示体脂报告详情中的一周或一月的图表
 * 图表是曲线图 会根据数据大小耷拉放 Y 值
 * 这里做了简单的数据封装
 */
public class MyChartView extends View {
    /**
     * Left and bottom margin in pixels: the y axis sits this far from the left edge and the x axis
     * this far above the bottom.
     */
    private final int O_OFFSET = 120;// const value offset
    /**
     * Shared spacing in pixels, used as the top margin of the y axis, the gap between a point and
     * its value label, and half of the horizontal shift of every point.
     */
    private final int OFFSET = 40;
    private int Y_SCALE = 1;

    private Paint mPaint;
    private int mLineSpace;
    /**
     * pointX, pointY and pointValue are filled together in createPoint, so index i in each belongs
     * to the same data point; entries with empty values are left out of all three.
     */
    private ArrayList<Integer> pointX;
    private ArrayList<Integer> pointY;
    private ArrayList<String> pointValue = null;

    private int mYLength;
    private String mValueMax;
    private String mValueMin;
    /**
     * Pixel rows where the max and min value labels are drawn; a value equal to the max or min
     * maps exactly onto these rows.
     */
    private int mMaxY;
    private int mMinY;
    private int originX;
    private int originY;

    private TextPaint mTextPaint;
    private float mFontHeight;

    private int mHeigh;
    private int mWidth;


    private final int paddingTop = 40;

    private BodyDetails.DetailsData mData;

    private String OText = "(日期)";//横轴单位
    private String mUnit = "(kg)";//纵轴单位

    // 使用这个值贝塞尔曲线分成对应的几份
    private final int STEP = 12;
    private int mColor = Color.BLACK;

    //  ...........................................................
    private class Cubic {

        float a, b, c, d;         /* a + b*t + c*t^2 + d*t^3 */

        Cubic(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /**
         * Evaluates the cubic in Horner form; t runs from 0 at the segment's start knot to 1 at
         * its end knot.
         */
        float eval(float t) {
            return (((d * t) + c) * t + b) * t + a;
        }
    }

    // ............................................................

    public MyChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChartView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(36);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always half the measured width; the height spec is ignored.
        mHeigh = (int) (mWidth * 0.5);

        setMeasuredDimension(mWidth, mHeigh);

        // init origin point data
        originX = O_OFFSET;
        // With width 1080 this gives height 540 and origin (120, 420).
        originY = mHeigh - O_OFFSET;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Points are rebuilt on every draw from mData. If there is no data, createPoint clears
        // pointX, so the no-data text is drawn.
        createPoint();// create point
        if (pointX == null || pointX.size() == 0) {
            canvas.drawText("暂无数据", mWidth / 2 - mTextPaint.measureText("暂无数据") / 2, mHeigh / 2 + mTextPaint
                    .descent(), mTextPaint);
        } else {
            drawX(canvas);
            drawY(canvas);
            drawLine(canvas);
            drawPoint(canvas);
        }

    }

    private void drawLine(Canvas canvas) {
        // calculate needs at least two values, since a single value leaves no segment and its end
        // step reads gamma[-1].
        if (pointX.size() < 2) return;
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        // The path effect stays set on the shared mPaint after this call, so it also applies to
        // lines drawn in later frames.
        mPaint.setPathEffect(new CornerPathEffect(10));
        Path path = new Path();

        List<Cubic> xcubics = calculate(pointX);
        List<Cubic> ycubics = calculate(pointY);
        // Both lists come from the same points, so they yield the same number of segments; the
        // path starts at the first point and each segment adds STEP straight pieces.
        if (xcubics != null && ycubics != null && ycubics.size() >= xcubics.size()) {
            path.moveTo(xcubics.get(0).eval(0), ycubics.get(0).eval(0));
            for (int i = 0; i < xcubics.size(); i++)
                for (int j = 1; j <= STEP; j++) {
                    // u runs 1/12, 2/12 … 1, so each segment ends exactly on the next data point.
                    float u = j / (float) STEP;
                    path.lineTo(xcubics.get(i).eval(u), ycubics.get(i).eval(u));
                }
        }
        canvas.drawPath(path, mPaint);
    }

    private void drawPoint(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < pointX.size(); i++) {
            mPaint.setColor(Color.WHITE);
            // A white circle of radius 6 with an mColor circle of radius 4 on top gives a 2-pixel
            // white ring around each point.
            canvas.drawCircle(pointX.get(i), pointY.get(i), 6, mPaint);
            mPaint.setColor(mColor);
            canvas.drawCircle(pointX.get(i), pointY.get(i), 4, mPaint);

            // The value is centered horizontally on the point and its baseline sits OFFSET plus
            // the font descent above the point.
            canvas.drawText(pointValue.get(i),                          //string
                    pointX.get(i) - mTextPaint.measureText( // text长度
                            pointValue.get(i)) / 2,
                    pointY.get(i) - mTextPaint.descent() - OFFSET,
                    mTextPaint);
        }
    }

    /**
     * 画 Y 轴
     */
    private void drawY(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(originX, OFFSET, originX, originY, mPaint);

        // 基准线（竖线上）
        if (StringHelper.isNotEmpty(mValueMax)) {
            // Labels are centered inside the left margin of width O_OFFSET, with the baseline near
            // the pixel row of that value.
            canvas.drawText(mValueMax, (O_OFFSET - mTextPaint.measureText(mValueMax)) / 2, mMaxY + mTextPaint.descent()
                    , mTextPaint);
        }
        if (StringHelper.isNotEmpty(mValueMin)) {
            canvas.drawText(mValueMin, (O_OFFSET - mTextPaint.measureText(mValueMin)) / 2, mMinY + mTextPaint.descent()
                    , mTextPaint);
        }
        // 单位
        if (StringHelper.isNotEmpty(mUnit)) {
            // The unit is placed one OFFSET below the max label.
            canvas.drawText(mUnit, (O_OFFSET - mTextPaint.measureText(mUnit)) / 2, mMaxY + mTextPaint.descent() +
                    OFFSET, mTextPaint);
        }

        // 获取平均值在 Y 轴上对应的坐标
        int avg = Integer.valueOf(mValueMax) - Integer.valueOf(mValueMin);
        // Uses the same value-to-pixel mapping as createPoint, so the average line lines up with
        // the plotted points.
        int y = (int) (mMinY - (mData.avg - Integer.valueOf(mValueMin)) / avg * mYLength);
        if (pointX.size() > 1) {
            // 画平均数据的 线
            mPaint.setColor(Color.argb(153, 255, 255, 255));
            // The line spans from just right of the y axis to 90 pixels from the right edge, the
            // same right margin the x axis uses.
            canvas.drawLine(originX + OFFSET, y, mWidth - 90, y, mPaint);

            mPaint.setColor(Color.WHITE);
        }
    }

    /**
     * DrawX
     */
    private void drawX(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        // The x axis ends 90 pixels short of the right edge; createPoint divides this same length
        // by the entry count to space the points.
        int distance = mWidth - 90 - originX;

        // 画基准横线
        canvas.drawLine(originX, originY,
                originX + distance, originY, mPaint);
        // 画横轴标题
        canvas.drawText("(日期)", OFFSET,
                mHeigh + mTextPaint.descent() - O_OFFSET + OFFSET, mTextPaint);

        boolean isMonth = TextUtils.equals(OText, "月");
        for (int i = 0; i < mData.trend.size(); i++) {
            String moonDay = mData.trend.get(i).getMoonDay(isMonth);
            float textSize = mTextPaint.measureText(moonDay);
            // Together with the OFFSET * 2 shift below, this centers the label under the x
            // position createPoint gives entry i, including entries with no value.
            int x = (int) (originX + mLineSpace * i - textSize / 2);
            canvas.drawText(moonDay,
                    x + OFFSET * 2, mHeigh + mTextPaint.descent() - O_OFFSET + OFFSET, mTextPaint);

            // 日期单位为月时，在1月下方显示年份
            if (isMonth && moonDay.equals("1月")) {
                String year = mData.trend.get(i).getYear();
                float yearWidth = mTextPaint.measureText(year);
                // The year sits one font height below the month label.
                canvas.drawText(year, (int) (originX + mLineSpace * i - yearWidth / 2) + OFFSET * 2,
                        mHeigh + mTextPaint.descent() - O_OFFSET + OFFSET + mFontHeight, mTextPaint);
            }
        }
    }

    /**
     * 获取 相应的点
     */
    private void createPoint() {
        // A null pointX makes onDraw show the no-data text instead of the chart.
        if (mData == null || mData.trend == null || mData.trend.size() == 0) {
            pointX = null;
            return;
        }
        calculateValue();
        pointX = new ArrayList<Integer>();
        pointY = new ArrayList<Integer>();
        pointValue = new ArrayList<String>();
        for (int i = 0; i < mData.trend.size(); i++) {
            BodyDetails.ChartData data = mData.trend.get(i);
            // Entries with empty yVal get no point, but later entries keep their own index i, so a
            // gap stays where the missing point would be.
            if (StringHelper.isNotEmpty(data.yVal)) {
                //数据 点 X坐标
                pointX.add(originX + mLineSpace * i + OFFSET * 2);

                //数据 点 Y坐标
                // 按数值在最小值与最大值之间的比例换算到纵轴上
                int avg = Integer.valueOf(mValueMax) - Integer.valueOf(mValueMin);
                // With the rows from a 1080-wide view (mMinY 344, mYLength 228), min 60 and max
                // 70, a value of 65 gives 344 - 0.5 * 228 = 230.
                pointY.add((int) (mMinY - (data.getyDouble() - Integer.valueOf(mValueMin)) / avg * mYLength));
                // data yValue add
                pointValue.add(data.yVal);
            }
        }
    }

    /**
     * 计算纵轴最大值、最小值及其对应的 y 坐标，
     * 纵坐标区间长度和横轴上数据点之间的间隔
     */
    private void calculateValue() {
        mValueMax = mData.getMax(Y_SCALE);
        mValueMin = mData.getMin(Y_SCALE);

        // 坐标柱 与帧上方的距离
        int all = originY - OFFSET;

        // The band between the top margin and the x axis is split in fifths: the max row is one
        // fifth down and the min row four fifths down. For 380 pixels, mMaxY = 40 + 76 = 116,
        // mMinY = 40 + 304 = 344 and mYLength = 228.
        mMaxY = OFFSET + all / 5;
        mMinY = OFFSET + all / 5 * 4;
        mYLength = all / 5 * 3;

        // 字体大小
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mFontHeight = fontMetrics.bottom - fontMetrics.top;
        // 间隔
        mLineSpace = (mWidth - 90 - originX) / mData.trend.size();
    }

    /**
     * 设置曲线数据值
     *
     * @param data 数据封装类
     * @param str  单位
     */
    public void setData(BodyDetails.DetailsData data, String str) {
        mData = data;
        OText = str;
        // The unit label always comes from the data, so data must not be null.
        mUnit = data.unit;
        invalidate();
    }

    public void setColor(int color) {
        // No invalidate here, so the new color is used at the next redraw.
        this.mColor = color;
    }

    /**
     * 用三次样条插值计算各段曲线的系数
     */
    private List<Cubic> calculate(List<Integer> x) {
        if (x == null) return null;
        if (x.size() <= 0) return null;
        // n values give n - 1 segments. For the values 0 and 10, the solve gives D = {10, 10} and
        // one cubic 0 + 10t, a straight line.
        int n = x.size() - 1;
        float[] gamma = new float[n + 1];
        float[] delta = new float[n + 1];
        float[] D = new float[n + 1];
        int i;
        /*
         * We solve the equation [2 1 ] [D[0]] [3(x[1] - x[0]) ] |1 4 1 | |D[1]|
         * |3(x[2] - x[0]) | | 1 4 1 | | . | = | . | | ..... | | . | | 1 4 1| |
         * . | |3(x[n] - x[n-2])| [ 1 2] [D[n]] [3(x[n] - x[n-1])]
         * 
         * by using row operations to convert the matrix to upper triangular
         * and then back sustitution. The D[i] are the derivatives at the knots.
         */

        gamma[0] = 1.0f / 2.0f;
        // Forward elimination of the tridiagonal system: gamma holds the reciprocal pivot of each
        // row after the row above has been subtracted.
        for (i = 1; i < n; i++) {
            gamma[i] = 1 / (4 - gamma[i - 1]);
        }
        gamma[n] = 1 / (2 - gamma[n - 1]);

        delta[0] = 3 * (x.get(1) - x.get(0)) * gamma[0];
        for (i = 1; i < n; i++) {
            delta[i] = (3 * (x.get(i + 1) - x.get(i - 1)) - delta[i - 1]) * gamma[i];
        }
        delta[n] = (3 * ((x.get(n)) - x.get(n - 1)) - delta[n - 1]) * gamma[n];

        // Back substitution from the last knot gives the slope D[i] at each knot.
        D[n] = delta[n];
        for (i = n - 1; i >= 0; i--) {
            D[i] = delta[i] - gamma[i] * D[i + 1];
        }

        /* now compute the coefficients of the cubics */
        List<Cubic> cubics = new LinkedList<Cubic>();
        for (i = 0; i < n; i++) {
            // The coefficients make the segment pass through x[i] at t = 0 and x[i+1] at t = 1
            // with slopes D[i] and D[i+1], since a + b + c + d sums to x[i+1].
            Cubic c = new Cubic(x.get(i), D[i], 3 * (x.get(i + 1) - x.get(i)) - 2 * D[i]
                    - D[i + 1], 2 * (x.get(i) - x.get(i + 1)) + D[i] + D[i + 1]);
            cubics.add(c);
        }
        return cubics;
    }
}
