/*
 * A horizontal slide control. The user drags a sun or night block along a track. Releasing it at
 * the right end switches to the unlocked state, vibrates and reports true; releasing it earlier
 * animates the block back to the left and reports false. Touch handling updates x and
 * currentState, onDraw renders from them, and a Handler steps x back during the return. onMeasure
 * must run before any drawing or touch, because it builds the scaled block bitmaps and the text
 * baseline from the view size.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.IntDef;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norvatia.loho.R;

@SuppressWarnings("unused")
public class SlideUnlockView extends View {

    @IntDef({DAY, NIGHT})
    @interface DayType {
    }

    public static final int DAY = 0;
    public static final int NIGHT = 1;

    /**
     * Vertical inset in pixels of the track and fill rectangles from the top and bottom edges; the
     * block itself spans the full height.
     */
    public final int SPACE = 10;
    /**
     * Index 0 holds the sun block and index 1 the night block. The array is indexed by mState, as
     * is mCenterText, so DAY and NIGHT must stay 0 and 1.
     */
    private Bitmap slideUnlockBlock[] = new Bitmap[2];

    private int blockWidth;
    private int blockHeight;
    private int mWidth;
    private int mHeight;
    /**
     * Left edge of the block while it moves; onDraw clamps it to between 0 and mWidth minus
     * blockWidth.
     */
    private float x;
    private float y;
    /**
     * Holds STATE_LOCK, STATE_UNLOCK or STATE_MOVING, and stays STATE_MOVING for the whole return
     * animation.
     */
    public int currentState;
    //判断是否按下的是滚动块
    private boolean downOnBlock;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private float mTextBaseY;
    //居中文字
    private String[] mCenterText = new String[]{"滑动开启美好的一天", "滑动睡觉"};
    //摆渡白天夜间模式 0 白天, 1 夜间
    @DayType
    private int mState = NIGHT;

    /**
     * 当前处于锁屏状态
     */
    public static final int STATE_LOCK = 1;
    /**
     * 当前处于解锁状态
     */
    public static final int STATE_UNLOCK = 2;
    /**
     * 当前处于移动状态
     */
    public static final int STATE_MOVING = 3;

    /**
     * Also cancels any running return and puts the block back at the locked position.
     */
    public void setDayState(@DayType int mState) {
        this.mState = mState;
        reset();
    }

    public interface OnUnLockListener {
        void setUnLocked(boolean isUnLocked);
    }

    private OnUnLockListener mOnUnLockListener;

    // 用来刷新View的Handler
    Handler handler = new Handler() {
        // Each message 0 moves the block left by one fiftieth of the width and schedules the next
        // step 6 ms later. At width 500 the steps are 10 pixels. The loop stops once x is no
        // longer positive, which onDraw forces by snapping any x under 8 to 0.
        public void handleMessage(Message msg) { // 处理消息的函数

            if (msg.what == 0) {
                if (x > 0) {
                    // 调用postInvalidate()可以直接在线程中更新View.
                    x -= (mWidth * 1f / 50);
                    postInvalidate();
                    handler.sendEmptyMessageDelayed(0, 6);
                } else {
                    // Drops any queued steps; the locked state then draws the block at 0.
                    handler.removeCallbacksAndMessages(null);
                    currentState = STATE_LOCK;
                    Log.i("ContentValues", "state---lock.....");
                }
            }
        }

    };

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentState = STATE_LOCK;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.theme_third_text));
        mTextPaint.setTextSize(40);
    }

    /**
     * 计算文字基线
     */
    private void calculateBaseLine() {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Centres the text box vertically. With height 100, top -40 and bottom 10, the text height
        // is 50 and the baseline is 100 - 25 - 10 = 65, so the text spans 25 to 75.
        mTextBaseY = mHeight - (mHeight - textHeight) / 2 - fontMetrics.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        //init view
        createSlideUnlockBlock();
        calculateBaseLine();
    }

    /**
     * 动态生成白天夜间滑块
     */
    public void createSlideUnlockBlock() {
        // sun
        slideUnlockBlock[0] =
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_drag_sun);
        int mSunWidth = slideUnlockBlock[0].getWidth();
        int mSunHeight = slideUnlockBlock[0].getHeight();

        // Scales the sun image so its height matches the view height and keeps its aspect ratio; a
        // 60-pixel image in a 120-pixel view is scaled by 2.
        float HWSunSacle = mHeight * 1f / mSunHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(HWSunSacle, HWSunSacle);
        slideUnlockBlock[0] = Bitmap.createBitmap(
                slideUnlockBlock[0], 0, 0, mSunWidth, mSunHeight, matrix, true);

        // These come from the scaled sun and serve hit testing, clamping and the fill width for
        // both blocks.
        blockWidth = slideUnlockBlock[0].getWidth();
        blockHeight = slideUnlockBlock[0].getHeight();

        // night
        Bitmap tempNightBitmap =
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_drag_night);

        // The night image is cut to the sun's source size and scaled with the same matrix, so both
        // blocks come out the same size.
        slideUnlockBlock[1] = Bitmap.createBitmap(
                tempNightBitmap, 0, 0, mSunWidth, mSunHeight, matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制轨道
        mPaint.setColor(Color.rgb(76, 78, 92));
        // The track is drawn first; the paint then switches to the fill colour, which the unlock
        // and moving cases reuse.
        canvas.drawRect(new Rect(0, SPACE, mWidth, mHeight - SPACE), mPaint);
        mPaint.setColor(Color.rgb(61, 63, 75));
        //绘制居中文字提示
        float textWidth = mTextPaint.measureText(mCenterText[mState]);
        // Centred horizontally from the measured text width and vertically by the baseline from
        // calculateBaseLine.
        canvas.drawText(mCenterText[mState], (mWidth - textWidth) / 2, mTextBaseY, mTextPaint);

        switch (currentState) {
            case STATE_LOCK:
                float defaultX = 0;

                /*绘制滑块图片*/
                canvas.drawBitmap(slideUnlockBlock[mState], defaultX, 0, null);

                break;

            case STATE_UNLOCK:
                // In the unlocked state the whole track is filled and the block sits flush against
                // the right end.
                final int unlockX = mWidth - blockWidth;

                //绘制背景
                canvas.drawRect(new Rect(0, SPACE, this.mWidth, this.mHeight - SPACE), mPaint);

                /*绘制滑块图片*/
                canvas.drawBitmap(slideUnlockBlock[mState], unlockX, 0, null);

                break;

            case STATE_MOVING:
                int backGroundWidth;
                // Positions under 8 snap to the start, which also lets the return animation end at
                // exactly 0. Past the right limit the block is clamped and the fill covers the
                // track. Otherwise the fill ends at the block's centre: width 500, block 80 and x
                // 200 fill to 240.
                if (x < 8) {
                    x = 0;
                    backGroundWidth = 0;
                } else if (x > mWidth - blockWidth) {
                    x = mWidth - blockWidth;
                    backGroundWidth = mWidth;
                } else {
                    backGroundWidth = (int) x + blockWidth / 2;
                }
                canvas.drawRect(
                        new Rect(0, SPACE, backGroundWidth, mHeight - SPACE), mPaint);

                /*绘制滑块图片*/
                canvas.drawBitmap(slideUnlockBlock[mState], x, 0, null);

                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses are ignored while the state is moving, including during the return
                // animation, so the block cannot be grabbed mid-return.
                if (currentState != STATE_MOVING) {
                    // The press point is tested against the block's resting position at the left
                    // edge.
                    x = event.getX();
                    y = event.getY();
                    //判断用户第一次操作是否时按在滑块上
                    downOnBlock = isDownOnBlock(blockWidth * 1.0f / 2, x,
                                                blockHeight * 1.0f / 2, y);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only from a press that landed on the block; x follows the finger
                // and onDraw clamps it.
                if (downOnBlock) {
                    x = event.getX();
                    y = event.getY();
                    currentState = STATE_MOVING;
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentState == STATE_MOVING) {
                    // The last draw clamped x, so a block dragged fully right has x equal to
                    // mWidth minus blockWidth and counts as released at the end.
                    if (x < mWidth - blockWidth) {
                        handler.sendEmptyMessageDelayed(0, 10);
                        if (mOnUnLockListener != null) {
                            mOnUnLockListener.setUnLocked(false);
                        }
                    } else {
                        currentState = STATE_UNLOCK;
                        Vibrator vib = (Vibrator) getContext()
                                .getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrates for 100 ms through the vibrator system service, which needs the
                        // VIBRATE permission.
                        vib.vibrate(100);
                        if (mOnUnLockListener != null) {
                            mOnUnLockListener.setUnLocked(true);
                        }
                    }
                    downOnBlock = false;
                    postInvalidate();
                }
                break;
        }
        // Each event is consumed, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * Compares the distance between (x1, y1) and (x2, y2) with half the block width, computed by
     * integer division. With an 80-pixel block centred at (40, 40), a press at (70, 40) is 30 away
     * and hits, and one at (90, 40) is 50 away and misses.
     */
    public boolean isDownOnBlock(float x1, float x2, float y1, float y2) {
        float length = (float) Math
                .sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2));
        return length <= blockWidth / 2;
    }

    public void setOnUnLockListener(OnUnLockListener listener) {
        this.mOnUnLockListener = listener;
    }

    /**
     * ResetView
     */
    protected void reset() {
        // Pending return steps are removed first so they cannot move x after the reset.
        handler.removeCallbacksAndMessages(null);
        currentState = STATE_LOCK;
        postInvalidate();
    }

    /**
     * 判断点击事件是否在控件范围内
     */
    protected boolean isOnBackground(int x, int y) {
        // Checks only the right and bottom limits, in view coordinates.
        return x <= mWidth && y <= mHeight;
    }
}
