package com.norvatia.loho.ui.widget.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A cup of water drawn as two moving waves. The water level is a percent of the view height, and
 * the amount drunk is that percent of the cup volume. Dragging up or down on the view sets the
 * level directly.
 */
public class WaveView extends View {

    private static final int BACK_WAVE_COLOR = Color.argb(0x66, 0x6F, 0xB7, 0xFF);
    private static final int FRONT_WAVE_COLOR = Color.argb(0xCC, 0x3D, 0x9B, 0xFF);
    /**
     * Length of one wave period, as a share of the view width.
     */
    private static final float WAVE_LENGTH_RATIO = 1.0f;
    /**
     * Wave height, as a share of the view height.
     */
    private static final float AMPLITUDE_RATIO = 0.03f;
    private static final long LEVEL_ANIMATION_DURATION = 500;
    private static final long WAVE_PERIOD_DURATION = 1500;

    private Paint mBackPaint;
    private Paint mFrontPaint;
    private Path mPath;

    /**
     * 0 to 100.
     */
    private float mPercent;
    /**
     * Cup volume in ml.
     */
    private int mCupVessel;
    /**
     * 0 to 1: how far the waves have moved within one period.
     */
    private float mWaveShift;

    private ValueAnimator mLevelAnimator;
    private ValueAnimator mShiftAnimator;
    private OnTouchChangeListener mTouchChangeListener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.FILL);
        mBackPaint.setColor(BACK_WAVE_COLOR);
        mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFrontPaint.setStyle(Paint.Style.FILL);
        mFrontPaint.setColor(FRONT_WAVE_COLOR);
        mPath = new Path();
    }

    /**
     * Sets the cup volume in ml; the level stays, so the amount follows the new volume.
     */
    public void setCupVessel(int cupVessel) {
        this.mCupVessel = cupVessel;
    }

    /**
     * Amount of water shown, in ml: the level's share of the cup volume.
     */
    public int getCurrentDrink() {
        return Math.round(mCupVessel * mPercent / 100f);
    }

    /**
     * Moves the level to percent (0 to 100) over a short animation.
     */
    public void setPercentWithAnimation(float percent) {
        float target = clampPercent(percent);
        if (mLevelAnimator != null) {
            mLevelAnimator.cancel();
        }
        mLevelAnimator = ValueAnimator.ofFloat(mPercent, target);
        mLevelAnimator.setDuration(LEVEL_ANIMATION_DURATION);
        mLevelAnimator.setInterpolator(new DecelerateInterpolator());
        mLevelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mLevelAnimator.start();
    }

    public void setOnTouchChangeListener(OnTouchChangeListener listener) {
        this.mTouchChangeListener = listener;
    }

    private float clampPercent(float percent) {
        return Math.max(0f, Math.min(100f, percent));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWave();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
            mShiftAnimator = null;
        }
        if (mLevelAnimator != null) {
            mLevelAnimator.cancel();
            mLevelAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    private void startWave() {
        if (mShiftAnimator != null) {
            return;
        }
        mShiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        mShiftAnimator.setDuration(WAVE_PERIOD_DURATION);
        mShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnimator.setInterpolator(new LinearInterpolator());
        mShiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveShift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mShiftAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || mPercent <= 0f) {
            return;
        }
        float level = height * (1f - mPercent / 100f);
        // A full cup keeps the crests inside the view.
        float amplitude = mPercent >= 100f ? 0f : height * AMPLITUDE_RATIO;
        float waveLength = width * WAVE_LENGTH_RATIO;
        // The back wave runs half a period ahead of the front one.
        drawWave(canvas, mBackPaint, width, height, level, amplitude, waveLength, mWaveShift + 0.5f);
        drawWave(canvas, mFrontPaint, width, height, level, amplitude, waveLength, mWaveShift);
    }

    private void drawWave(Canvas canvas, Paint paint, int width, int height, float level, float amplitude,
                          float waveLength, float shift) {
        mPath.reset();
        mPath.moveTo(0, height);
        double phase = 2 * Math.PI * shift;
        for (int x = 0; x <= width; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / waveLength + phase);
            mPath.lineTo(x, y);
        }
        mPath.lineTo(width, level + amplitude * (float) Math.sin(2 * Math.PI * width / waveLength + phase));
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap also sets the level
            case MotionEvent.ACTION_MOVE:
                if (getHeight() > 0) {
                    if (mLevelAnimator != null) {
                        mLevelAnimator.cancel();
                    }
                    mPercent = clampPercent((getHeight() - event.getY()) * 100f / getHeight());
                    invalidate();
                    if (mTouchChangeListener != null) {
                        mTouchChangeListener.onChange(mPercent);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Told each time a touch on the view changes the level.
     */
    public interface OnTouchChangeListener {
        void onChange(float percent);
    }
}
