/*
 * Draws a water-intake chart: a smoothed curve through one point per drink record, filled down to
 * the baseline with a vertical gradient, plus x labels and the last point's intake in ml. setData
 * stores the list and its largest intake and invalidates; onDraw draws the origin dot and drawX,
 * which sets mLineSpace, and then, if the largest intake is nonzero, createPoint, drawLine and
 * drawLastPoint. drawLine fits cubic spline segments to the x and y pixel lists separately through
 * calculate and samples each in STEP pieces. onMeasure must have set the size, origin and yLength
 * before drawing.
 */
package com.norvatia.loho.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.norvatia.net.bean.DrinkRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 这是一个自定义折线视图,需要一个参数List<Drink> drinkList来显示折线图
 * 公共方法:
 * setData(ArrayList<Drink> drinkList) 传入折线图数据
 */
public class NewChartView extends View {
    private final int STEP = 12;// 使用这个值贝塞尔曲线分成对应的几份
    private Paint mPaint;
    private TextPaint mTextPaint;
    private int mWidth, mHeigh;//视图宽高
    private int mLineSpace; //两数据点之间的距离

    private ArrayList<Integer> pointX; //折线 点 横轴坐标
    private ArrayList<Integer> pointY; //数据 点 Y坐标
    /**
     * Set only through setData; the chart draws nothing while it is null or empty.
     */
    ArrayList<DrinkRecord.Drink> drinkList; //饮水折线图数据

    /**
     * mMaxDrink is the largest waterIntake in drinkList; point heights are scaled against it.
     */
    private int originX, originY, mMaxDrink;

    public NewChartView(Context context) {
        super(context);
        init();
    }

    public NewChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mMaxDrink = 0;
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.rgb(116, 118, 133));
        mTextPaint.setTextSize(36);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeigh = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeigh);
        // The baseline sits 80 pixels above the bottom and yLength = height - 120, so the largest
        // intake is plotted 40 pixels from the top.
        originX = 50;
        originY = mHeigh - 80;
        yLength = mHeigh - 120;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drinkList == null || drinkList.size() == 0) {
            return;
        }
        //画原点
        canvas.drawCircle(originX, originY, 3, mPaint);
        drawX(canvas);//画X轴
        // With mMaxDrink 0 (no positive intake) only the origin dot and x labels are drawn, which
        // also avoids dividing by zero in createPoint.
        if (mMaxDrink != 0) {
            createPoint();//计算点
            if (drinkList.size() > 1) drawLine(canvas);//画曲线
            drawLastPoint(canvas);//画折线上最后一个点的上方饮水量数值
        }
    }

    /**
     * 画折线上最后一个点的上方饮水量数值
     */
    private void drawLastPoint(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        // pointX has one entry per drink, so i also indexes the matching drink.
        int i = pointX.size() - 1;

        //画圆
        mPaint.setColor(Color.rgb(92, 122, 205));
        canvas.drawCircle(pointX.get(i), pointY.get(i), 6, mPaint);

        //画饮水量
        String waterIntake = String.valueOf(drinkList.get(i).waterIntake) + "ml";
        canvas.drawText(waterIntake, pointX.get(i) - mTextPaint.measureText(waterIntake) / 2, pointY.get(i) -
                mTextPaint.descent(), mTextPaint);
    }

    /**
     * 画折线
     */
    private void drawLine(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new CornerPathEffect(10));
        Path path = new Path();
        List<Cubic> xCubic = calculate(pointX);
        List<Cubic> yCubic = calculate(pointY);
        // Both lists have one entry per drink, so their segment counts match.
        if (xCubic != null && yCubic != null && yCubic.size() >= xCubic.size()) {
            path.moveTo(xCubic.get(0).eval(0), yCubic.get(0).eval(0));//设置起点
            for (int i = 0; i < xCubic.size(); i++)
                for (int j = 1; j <= STEP; j++) {
                    float u = j / (float) STEP;
                    path.lineTo(xCubic.get(i).eval(u), yCubic.get(i).eval(u));
                }
        }

        // Dropping from the last point to the baseline, running back to the first point's x and
        // closing turns the curve into an area that can be filled.
        path.lineTo(pointX.get(pointX.size() - 1), originY); //线段连接
        path.lineTo(pointX.get(0), originY); //线段连接
        path.close();//封闭

        mPaint.setStyle(Paint.Style.FILL);
        // The gradient runs from y = 40, the top of the plot, down to the baseline; the area is
        // filled rather than stroked.
        LinearGradient shader = new LinearGradient(0, 40, 0, originY,
                Color.rgb(195, 209, 242), Color.rgb(254, 254, 255), Shader.TileMode.MIRROR);

        mPaint.setShader(shader);
        canvas.drawPath(path, mPaint); //画出封闭图形
        // Clearing the shader keeps the gradient off later draws with the shared mPaint, which is
        // left in FILL style.
        mPaint.setShader(null);
    }

    /**
     * 画 X 轴，横坐标所有显示的内容
     */
    private void drawX(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        // Must run before createPoint, which reads mLineSpace. With a single drink it is 0.
        // For example, width 1080 with 7 drinks gives 163.
        mLineSpace = drinkList.size() > 1 ? (mWidth - 100) / (drinkList.size() - 1) : 0;

        //画横轴数据展示
        int textWidth = (int) mTextPaint.measureText(drinkList.get(0).getxVal());
        // Labels are laid out from x = 30 as if seven labels, each as wide as the first, were
        // spread across the width minus 60, with six equal gaps between them.
        int spaceWidth = (mWidth - 60 - textWidth * 7) / 6;
        for (int i = 0; i < drinkList.size(); i++) {
            //画数值文本
            canvas.drawText(drinkList.get(i).getxVal(), 30 + i * (spaceWidth + textWidth),
                    mHeigh + mTextPaint.descent() - 20, mTextPaint);
        }
    }

    /**
     * 获取 相应的点
     */
    private void createPoint() {
        pointX = new ArrayList<Integer>();
        pointY = new ArrayList<Integer>();
        for (int i = 0; i < drinkList.size(); i++) {
            //数据 点 X坐标
            pointX.add(originX + mLineSpace * i);
            //数据 点 Y坐标
            int y = 0;
            if (mMaxDrink != 0) {
                // With height 600 (baseline 520, yLength 480), an intake of 750 against a largest
                // of 1500 gives y = 520 - 0.5 * 480 = 280.
                y = (int) (originY - (float) drinkList.get(i).waterIntake / mMaxDrink * yLength);
            }
            pointY.add(y);
        }
    }

    /**
     * 设置折线图数据
     */
    public void setData(@NonNull ArrayList<DrinkRecord.Drink> drinkList) {
        this.drinkList = drinkList;
        // mMaxDrink is reset, so it holds the largest intake of this list only.
        mMaxDrink = 0;
        for (DrinkRecord.Drink drink : drinkList) {
            if (drink.waterIntake > mMaxDrink) {
                mMaxDrink = drink.waterIntake;
            }
        }
        invalidate();
    }

    /**
     * Set in onMeasure; createPoint scales intakes onto this many pixels.
     */
    private int yLength = 0;//图表纵坐标坐标区间长度

    /**
     * 根据点计算出三次样条曲线
     */
    private List<Cubic> calculate(List<Integer> x) {
        if (x == null) return null;

        if (x.size() <= 0) return null;

        // Needs at least two values; drawLine is only reached with two or more drinks. n values
        // give n - 1 segments.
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
        for (i = 1; i < n; i++) {
            gamma[i] = 1 / (4 - gamma[i - 1]);
        }
        gamma[n] = 1 / (2 - gamma[n - 1]);

        delta[0] = 3 * (x.get(1) - x.get(0)) * gamma[0];
        for (i = 1; i < n; i++) {
            delta[i] = (3 * (x.get(i + 1) - x.get(i - 1)) - delta[i - 1]) * gamma[i];
        }
        delta[n] = (3 * ((x.get(n)) - x.get(n - 1)) - delta[n - 1]) * gamma[n];

        D[n] = delta[n];
        for (i = n - 1; i >= 0; i--) {
            D[i] = delta[i] - gamma[i] * D[i + 1];
        }

        /* now compute the coefficients of the cubics */
        List<Cubic> cubics = new LinkedList<Cubic>();
        for (i = 0; i < n; i++) {
            // Each segment starts at x[i] at t = 0 and ends at x[i+1] at t = 1, with slopes D[i]
            // and D[i+1] from the tridiagonal solve above.
            Cubic c = new Cubic(x.get(i), D[i], 3 * (x.get(i + 1) - x.get(i)) - 2 * D[i] - D[i + 1],
                    2 * (x.get(i) - x.get(i + 1)) + D[i] + D[i + 1]);
            cubics.add(c);
        }
        return cubics;
    }

    /**
     * 画折线时需要使用到的工具类
     */
    private class Cubic {
        float a, b, c, d;

        /* a + b*t + c*t^2 + d*t^3 */
        Cubic(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        float eval(float t) {
            // Horner form of a + b*t + c*t^2 + d*t^3.
            return ((d * t + c) * t + b) * t + a;
        }
    }
}
