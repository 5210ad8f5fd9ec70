/*
 * Draws a ring whose arc fills clockwise from twelve o'clock as progress goes from 0 to 100, over
 * a full faint circle in the same colour. The constructor sets up two stroke paints of one width,
 * and setColor recolours both through applyColor. setProgressWithAnimation drives mProgress
 * through a ValueAnimator whose every frame invalidates, so onDraw redraws the arc. The animator
 * is kept in a field so that a new call or detaching from the window can cancel the running one.
 */
package com.norvatia.loho.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Ring progress from 0 to 100, drawn clockwise from the top over a faint track of the same colour.
 */
public class CircleProgressBar extends View {

    /**
     * Every progress animation takes one second, whatever the distance: 0 to 100 and 40 to 45 take
     * equally long.
     */
    private static final long ANIMATION_DURATION = 1000;

    private float mProgress;
    private int mColor = Color.WHITE;
    private final float mStrokeWidth;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6dp in px: at density 2 that is 12px. Both paints use it, and onDraw subtracts it from
        // the ring's diameter.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        // Only the progress arc gets round ends; the track is a closed circle.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        applyColor();
    }

    /**
     * Sets the colour of the progress arc; the track uses the same colour at a quarter of its
     * alpha.
     */
    public void setColor(int color) {
        mColor = color;
        applyColor();
        invalidate();
    }

    /**
     * Animates from the current progress to the given one (0 to 100).
     */
    public void setProgressWithAnimation(float progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from mProgress, not from the old target, lets an interrupted animation go on
        // from the value on screen: cancelled at 30 on its way to 80, a new call to 50 runs from
        // 30 to 50.
        mAnimator = ValueAnimator.ofFloat(mProgress, progress);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void applyColor() {
        mProgressPaint.setColor(mColor);
        // For opaque white (alpha 255), the track gets alpha 63.
        mTrackPaint.setColor(Color.argb(Color.alpha(mColor) / 4, Color.red(mColor), Color.green(mColor), Color.blue(mColor)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the stroke is kept inside the view so the ring is not cut at the edges.
        float radius = (Math.min(width, height) - mStrokeWidth) / 2f;
        // For a 100x100 view with no padding and a 12px stroke, radius is (100 - 12) / 2 = 44, so
        // the stroke reaches 50px from the centre.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // -90 degrees is twelve o'clock: progress 25 sweeps 90 degrees clockwise to three o'clock.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
