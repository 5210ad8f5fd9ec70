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

import com.norvatia.loho.R;

import java.util.List;

/**
 * Calorie gauge: a 240 degree arc whose scale runs from 0 to one and a half times the top of the
 * recommended intake. The recommended band is drawn solid, the part above it in the warning colour,
 * and a pointer with the number in the middle shows today's intake.
 */
public class InstrumentView extends View {

    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;
    private static final long ANIMATION_DURATION = 1000;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;

    /**
     * Lower and upper end of the recommended intake, and the end of the scale.
     */
    private float mRangeLow;
    private float mRangeHigh;
    private float mScaleMax = 1f;
    /**
     * Intake the pointer and the number show; during the animation it runs up from 0.
     */
    private float mShownIntake;
    private ValueAnimator mAnimator;

    public InstrumentView(Context context) {
        this(context, null);
    }

    public InstrumentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstrumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = dp2px(8f);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mTrackPaint.setColor(Color.argb(0x4D, 0xFF, 0xFF, 0xFF));
        mRangePaint.setStyle(Paint.Style.STROKE);
        mRangePaint.setStrokeWidth(mStrokeWidth);
        mRangePaint.setColor(Color.WHITE);
        mOverPaint.setStyle(Paint.Style.STROKE);
        mOverPaint.setStrokeWidth(mStrokeWidth);
        mOverPaint.setColor(getResources().getColor(R.color.theme_warn_text));
        mPointerPaint.setStyle(Paint.Style.FILL);
        mPointerPaint.setColor(Color.WHITE);
        mNumberPaint.setColor(Color.WHITE);
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
        mNumberPaint.setTextSize(sp2px(32f));
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(sp2px(12f));
    }

    /**
     * @param shouldCalories recommended intake: its smallest and largest values bound the band; one
     *                       value gives a band of that single value. Null or empty leaves no band.
     * @param calorieIntake  today's intake
     * @param animate        true to sweep the pointer up from 0
     */
    public void setData(List<Double> shouldCalories, float calorieIntake, boolean animate) {
        mRangeLow = 0;
        mRangeHigh = 0;
        if (shouldCalories != null && !shouldCalories.isEmpty()) {
            double low = Double.MAX_VALUE;
            double high = -Double.MAX_VALUE;
            for (Double value : shouldCalories) {
                low = Math.min(low, value);
                high = Math.max(high, value);
            }
            if (high >= low) {
                mRangeLow = (float) low;
                mRangeHigh = (float) high;
            }
        }
        // A band up to 2000 gives a scale of 3000; without a band the intake fills the arc.
        mScaleMax = mRangeHigh > 0 ? mRangeHigh * 1.5f : Math.max(calorieIntake, 1f);

        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(0f, calorieIntake);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.setInterpolator(new DecelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mShownIntake = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mShownIntake = calorieIntake;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = (Math.min(width, height) - mStrokeWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        if (mRangeHigh > 0) {
            float lowAngle = angleOf(mRangeLow);
            float highAngle = angleOf(mRangeHigh);
            canvas.drawArc(mOval, START_ANGLE + lowAngle, Math.max(highAngle - lowAngle, 1f), false, mRangePaint);
            canvas.drawArc(mOval, START_ANGLE + highAngle, SWEEP_ANGLE - highAngle, false, mOverPaint);
        }

        // The pointer is a dot on the arc; intakes past the end of the scale stop at the end.
        double pointerRadians = Math.toRadians(START_ANGLE + angleOf(mShownIntake));
        float px = cx + (float) (radius * Math.cos(pointerRadians));
        float py = cy + (float) (radius * Math.sin(pointerRadians));
        canvas.drawCircle(px, py, mStrokeWidth, mPointerPaint);

        canvas.drawText(String.valueOf((int) mShownIntake), cx, cy, mNumberPaint);
        canvas.drawText("已摄入(千卡)", cx, cy + mLabelPaint.getTextSize() * 1.6f, mLabelPaint);
        if (mRangeHigh > 0) {
            String range = mRangeLow == mRangeHigh ? String.valueOf((int) mRangeHigh)
                    : (int) mRangeLow + "~" + (int) mRangeHigh;
            canvas.drawText("推荐 " + range, cx, cy + mLabelPaint.getTextSize() * 3.2f, mLabelPaint);
        }
    }

    /**
     * Angle from the start of the arc for a calorie value, clamped to the arc.
     */
    private float angleOf(float value) {
        float fraction = Math.max(0f, Math.min(1f, value / mScaleMax));
        return fraction * SWEEP_ANGLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
