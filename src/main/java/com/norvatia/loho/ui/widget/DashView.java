/*
 * Draws a vertical connector centred horizontally, with a small ring at the view's centre and an
 * upper and a lower segment that stop at the ring's edge. onMeasure records the size and rebuilds
 * both segment paths. onDraw draws the ring, then strokes each segment solid, dashed or not at
 * all, depending on the type chosen through setDrawType. All types share one line paint, so each
 * draw routine sets its path effect before stroking.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.norvatia.loho.R;

public class DashView extends View {


    /**
     * Size from the last measure pass; the paths and the ring centre come from it by integer
     * halving.
     */
    private int mHeight;
    private int mWidth;
    private Paint mPaint;
    private Paint mPaintCircle;
    private DashPathEffect mDashPathEffect;
    /**
     * Lower segment, from 10px below the centre to the bottom.
     */
    private Path mPath2;
    /**
     * Upper segment, from the top to 10px above the centre.
     */
    private Path mPath1;
    /**
     * Defaults to TYPE_TWO, both segments solid.
     */
    @LineType
    private int type = 2;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;


    public DashView(Context context) {
        super(context);
        init();
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the spec sizes directly; for exact and at-most specs these match what View's
        // default measuring settles on.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        initPath();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {

        // Both paints use the primary colour: the ring paint is antialiased with a 2px stroke and
        // the line paint has a 3px stroke. The dash effect alternates 5px drawn and 5px skipped,
        // with a phase of 1.
        int color = this.getResources().getColor(R.color.theme_colorPrimary);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3f);
        mPaint.setColor(color);
        mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setStrokeWidth(2f);
        mPaintCircle.setColor(color);

        // 创建一个虚线样式对象
        mDashPathEffect = new DashPathEffect(new float[]{5, 5}, 1);
    }

    /**
     * Leaves a 20px gap around the middle, equal to twice the ring's radius of 10, so the segments
     * end at the ring. Example: a 100x60 view gives the upper segment (50,0)-(50,20) and the lower
     * segment (50,40)-(50,60).
     */
    private void initPath() {

        mPath1 = new Path();
        mPath1.moveTo(mWidth / 2, 0);
        mPath1.lineTo(mWidth / 2, mHeight / 2 - 10);

        mPath2 = new Path();
        mPath2.moveTo(mWidth / 2, mHeight / 2 + 10);
        mPath2.lineTo(mWidth / 2, mHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring of radius 10 at the centre, drawn for every type before any segment.
        canvas.drawCircle(mWidth / 2, mHeight / 2, 10f, mPaintCircle);
        // A type outside the listed cases draws only the ring.
        switch (type) {
            case TYPE_ONE:
                drawTypeOne(canvas);
                break;
            case TYPE_TWO:
                drawTypeTwo(canvas);
                break;
            case TYPE_THREE:
                drawTypeThree(canvas);
                break;
            case TYPE_FOUR:
                drawTypeFour(canvas);
                break;
            case TYPE_FIVE:
                drawTypeFive(canvas);
                break;
            case TYPE_SIX:
                drawTypeSix(canvas);
            case TYPE_SEVEN:
                drawTypeSeven(canvas);
                break;
            case TYPE_EIGHT:
                drawTypeEight(canvas);
                break;
        }
    }

    /**
     * Stores the type and invalidates so that onDraw runs again; the paths stay as they are
     * because the size has not changed.
     */
    public void setDrawType(@LineType int type) {

        this.type = type;
        invalidate();
    }

    /**
     * Source-retained, so it only lets lint check that callers pass one of the eight constants; it
     * has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ONE, TYPE_TWO, TYPE_THREE, TYPE_FOUR, TYPE_FIVE, TYPE_SIX, TYPE_SEVEN, TYPE_EIGHT})
    public @interface LineType {

    }

    /**
     * Lower segment solid only.
     */
    private void drawTypeOne(Canvas canvas) {

        mPaint.setPathEffect(null);
        canvas.drawPath(mPath2, mPaint);
    }

    /**
     * Both segments solid.
     */
    private void drawTypeTwo(Canvas canvas) {

        mPaint.setPathEffect(null);
        canvas.drawPath(mPath1, mPaint);
        canvas.drawPath(mPath2, mPaint);
    }

    /**
     * Upper solid, lower dashed; the effect is switched between strokes because both use the same
     * paint.
     */
    private void drawTypeThree(Canvas canvas) {

        mPaint.setPathEffect(null);
        canvas.drawPath(mPath1, mPaint);

        mPaint.setPathEffect(mDashPathEffect);
        canvas.drawPath(mPath2, mPaint);
    }

    /**
     * Both segments dashed.
     */
    private void drawTypeFour(Canvas canvas) {

        mPaint.setPathEffect(mDashPathEffect);
        canvas.drawPath(mPath1, mPaint);
        canvas.drawPath(mPath2, mPaint);
    }

    /**
     * Lower segment dashed only.
     */
    private void drawTypeFive(Canvas canvas) {

        mPaint.setPathEffect(mDashPathEffect);
        canvas.drawPath(mPath2, mPaint);
    }

    /**
     * Upper segment solid only.
     */
    private void drawTypeSix(Canvas canvas) {

        mPaint.setPathEffect(null);
        canvas.drawPath(mPath1, mPaint);

    }

    private void drawTypeSeven(Canvas canvas) {

        mPaint.setPathEffect(null);
    }

    /**
     * Upper dashed, lower solid; the effect is reset before the second stroke.
     */
    private void drawTypeEight(Canvas canvas) {

        mPaint.setPathEffect(mDashPathEffect);
        canvas.drawPath(mPath1, mPaint);

        mPaint.setPathEffect(null);
        canvas.drawPath(mPath2, mPaint);

    }

}
