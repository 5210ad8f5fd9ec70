/*
 * A horizontal ruler that keeps the current value under a centre cursor and draws ticks on both
 * sides of it. A drag adds pixels to mOffset, and scrollView moves whole tick spacings from the
 * offset into mCurrentItem. A fling starts mScroller, and animationHandler polls it with repeated
 * messages, passing only the change since lastCurrX. On finger release, on the end of a fling, or
 * at a bound, getIntegerPosition rounds to the nearest tick and clears the offset. Each value
 * change is reported through checkValuehange, and onMeasure must run first because scaleDistance
 * comes from the measured width.
 */
package com.norvatia.loho.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.norvatia.loho.R;

/**
 * 刻度尺
 */
public class LoopScaleView extends View {

    /**
     * Sets how many ticks each side draws: 8 in big mode and 35 otherwise.
     */
    private int showItemSize = 6;//显示几格小刻度
    private int maxValue = 1000;//最大值
    /**
     * The value under the cursor, moved in steps of oneItemValue and clamped to 0..maxValue by the
     * scroll and snap paths.
     */
    private float mCurrentItem;//当前值
    /**
     * Pixels dragged but not yet turned into a whole tick; a positive offset means the value is
     * rising, and it is subtracted from every tick's x.
     */
    private float mOffset;//每个item偏移位置
    private float oneItemValue;//一格刻度代表的值

    private int scaleTextSize = 32;//刻度值字体大小
    private int scaleTextColor;//刻度字体颜色
    private int cursorWidth = 3;//游标宽度
    private int cursorColor;//游标线条颜色
    private Bitmap cursorMap;//游标图片

    private int scaleWidth = 2;//小格线条宽度
    private int lineColor = Color.GRAY;//小格线条颜色
    private float scaleHeight = 80f;//小格线条高度

    private int mWidth;//总宽度
    private int mHeigh;//总高度
    /**
     * In pixels, the integer width is divided before scaling: a width of 1080 gives 1080/12*0.9 =
     * 81 in big mode and 1080/60*0.9 = 16 otherwise.
     */
    private int scaleDistance;//小格间距
    private boolean bigType;

    /**
     * The last Scroller x that was applied, so that each handler message scrolls only the
     * difference; it is reset to 0 on down and on snap.
     */
    private int lastCurrX;//记录上一次位置
    private Paint paint;
    private Paint mPaintText;

    private GestureDetector mGestureDetector;//手势识别
    /**
     * Each message advances the fling once and posts itself again until the Scroller finishes. A
     * value sitting exactly on 0 or maxValue ends the loop with a snap.
     */
    private Handler animationHandler = new Handler() {//平移动画消息
        @Override
        public void handleMessage(Message msg) {
            if (mCurrentItem != 0 && mCurrentItem != maxValue) {
                mScroller.computeScrollOffset();
                int currX = mScroller.getCurrX();
                Log.e("currX", currX + "");
                if (currX != 0) {
                    scrollView(currX - lastCurrX);
                    lastCurrX = currX;
                }
                if (!mScroller.isFinished()) {
                    animationHandler.sendEmptyMessage(msg.what);
                } else {
                    getIntegerPosition();
                }
            } else {
                getIntegerPosition();
            }
        }
    };
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops any fling, and zeroes lastCurrX so the next fling's deltas start from its own
            // origin.
            mScroller.abortAnimation();
            lastCurrX = 0;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous x minus the current x, so a leftward drag is positive and
            // raises the value.
            scrollView(distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A new fling starts only when none is running. With dx = -2 × velocityX, a leftward
            // fling with velocity -1500 travels +3000 px over 2000 ms. The pending message 0 is
            // removed first so that only one polling loop runs.
            if (!mScroller.computeScrollOffset()) {
                Log.e("onFling", "velocityX" + velocityX);
                mScroller.startScroll(0, 0, (int) (-velocityX * 2), 0, 2000);
                animationHandler.removeMessages(0);
                animationHandler.sendEmptyMessage(0);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    };
    private Scroller mScroller;

    public LoopScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoopScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 is the mode (default big), 1 the cursor colour, 2 the
        // text colour and 3 an optional cursor bitmap. The array must be recycled after reading.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.O);
        bigType = arr.getBoolean(0, true);
        oneItemValue = bigType ? 0.5f : 1;
        scaleTextColor = arr.getColor(2, Color.GRAY);
        cursorColor = arr.getColor(1, Color.GRAY);
        int cursorId = arr.getResourceId(3, -1);
        if (cursorId != -1) {
            cursorMap = BitmapFactory.decodeResource(getResources(), cursorId);
        }
        arr.recycle();
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mGestureDetector = new GestureDetector(context, gestureListener);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(scaleTextColor);
        mPaintText.setTextSize(scaleTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeigh = MeasureSpec.getSize(heightMeasureSpec);
        scaleDistance = (int) (mWidth / (bigType ? 12 : 60) * 0.9);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(scaleWidth);
        paint.setColor(lineColor);
        // The left pass and the right pass both draw the centre tick (i = 0), and the cursor is
        // drawn last so that it sits on top.
        drawScale(canvas, true);
        drawScale(canvas, false);
        drawCursor(canvas);
    }

    /**
     * Resets the value to 1 or 100 and the maximum to 100 or 1000, and recomputes the spacing from
     * the stored width. The listener is notified before the redraw.
     */
    public void switchType(boolean bigType) {
        this.bigType = bigType;
        oneItemValue = bigType ? 0.5f : 1;
        scaleDistance = (int) (mWidth / (this.bigType ? 12 : 60) * 0.9);
        mCurrentItem = bigType ? 1 : 100;
        maxValue = bigType ? 100 : 1000;
        checkValuehange();
        invalidate();
    }

    public float getCurrLocation() {
        return mCurrentItem;
    }

    public void setCurrLocation(float value) {
        this.mCurrentItem = value;
        checkValuehange();
        invalidate();
    }

    private void drawScale(Canvas canvas, boolean left) {
        // Stops at the first value outside 0..maxValue, so the ruler shows nothing beyond its
        // ends.
        int scaleSize = bigType ? showItemSize + 2 : showItemSize * 5 + 5;
        for (int i = 0; i < scaleSize; i++) {
            float value = mCurrentItem - (left ? 1 : -1) * (oneItemValue * i);
            if (value < 0 || value > maxValue) {
                break;
            }
            // For example, width 1080, spacing 81, right side, i = 2 and offset 10 gives x = 540 +
            // 162 − 10 = 692.
            float start = mWidth / 2 - (left ? 1 : -1) * (scaleDistance * i) - mOffset;
            // Big mode steps by 0.5, so every second tick is whole; otherwise multiples of 10 are
            // major. A major tick gets a bottom label and a full-height line, and a minor tick
            // gets a half-height line from the top padding.
            if ((bigType ? value == (int) value : (value % 10 == 0))) {
                String text = String.valueOf((int) value);
                canvas.drawText(text, start - mPaintText.measureText(text) / 2, mHeigh - 25 - getPaddingBottom(), mPaintText);
                paint.setStrokeWidth(cursorWidth);
                canvas.drawLine(start, 0, start, scaleHeight, paint);
            } else {
                paint.setStrokeWidth(scaleWidth);
                canvas.drawLine(start, getPaddingTop(), start, (float) (getPaddingTop() + scaleHeight * 0.5), paint);
            }
        }
    }

    private RectF mRectF;

    private void drawCursor(Canvas canvas) {
        int centerX = getWidth() / 2;
        if (cursorMap == null) {
            paint.setStrokeWidth(cursorWidth);
            paint.setColor(cursorColor);
            canvas.drawLine(centerX, getPaddingTop(), centerX, mHeigh - getPaddingBottom(), paint);
        } else {
            // The bitmap rectangle is fixed from the width at the first draw and is not recomputed
            // later.
            if (mRectF == null) {
                float left = centerX - cursorMap.getWidth() / 2;
                float right = centerX + cursorMap.getWidth() / 2;
                float bottom = cursorMap.getHeight();
                mRectF = new RectF(left, 0, right, bottom);
            }
            canvas.drawBitmap(cursorMap, null, mRectF, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On UP the snap runs before the detector sees the event, so a fling it detects starts
        // from the snapped position. Returning true keeps the whole gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animationHandler.removeMessages(0);
                break;
            case MotionEvent.ACTION_UP:
                getIntegerPosition();
                break;
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void scrollView(float dis) {
        // Pushing past a bound only stretches the offset at half rate and leaves the value
        // unchanged; the later snap clears that stretch.
        if ((mCurrentItem <= 0 && dis < 0) || (mCurrentItem >= maxValue && dis > 0)) {
            Log.e("___", "mCurrentItem=" + mCurrentItem + "___mOffset" + mOffset);
            mOffset += dis / 2;
            invalidate();
        } else {
            mOffset += dis;
            if (Math.abs(mOffset) > scaleDistance) {
                // Whole steps move from the offset into the value, and the remainder keeps its
                // sign. For example, with scaleDistance 81: 200 gives +2 steps and leaves 38, and -200
                // gives -2 steps and leaves -38.
                mCurrentItem += (int) (mOffset / scaleDistance) * oneItemValue;
                mOffset = (int) mOffset % scaleDistance;
                // For example, value 0.5 and offset −200 at spacing 81 give −2 × 0.5 = −1, which
                // is clamped to 0.
                if (mCurrentItem < 0) {
                    mCurrentItem = 0;
                } else if (mCurrentItem > maxValue) {
                    mCurrentItem = maxValue;
                }
                checkValuehange();
            }
            invalidate();
        }
    }

    /**
     * Rounds to the nearest tick. With spacing 81, an offset of 50 (more than 40.5) moves one step
     * in its own direction, while an offset of 30 is dropped. Stepping also cancels the fling
     * loop.
     */
    private void getIntegerPosition() {
        Log.e("mOffset:", mOffset + "");
        Log.e("scaleDistance:", scaleDistance + "");
        Log.e("mCurrentItem:", mCurrentItem + "");
        if (Math.abs(mOffset) > 0.5 * scaleDistance) {
            mCurrentItem = mOffset > 0 ? mCurrentItem + oneItemValue : mCurrentItem - oneItemValue;
            if (mCurrentItem < 0) {
                mCurrentItem = 0;
            } else if (mCurrentItem > maxValue) {
                mCurrentItem = maxValue;
            }
            checkValuehange();
            animationHandler.removeCallbacksAndMessages(null);
        }
        mOffset = 0;
        lastCurrX = 0;
        invalidate();
    }

    private OnValueChangeListener mOnValueChangeListener;

    /**
     * Every path that changes the value or the mode reports here, passing the value together with
     * the current mode.
     */
    private void checkValuehange() {
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.OnValueChange(mCurrentItem, bigType);
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener l) {
        mOnValueChangeListener = l;
    }

    public interface OnValueChangeListener {
        void OnValueChange(float value, boolean bigType);
    }
}
