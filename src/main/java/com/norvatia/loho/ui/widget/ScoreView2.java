/*
 * Draws a segmented horizontal score bar. setData parses a "current/max" string. onDraw fills the
 * background, splits the width into max equal segments with thin accent lines, then fills the
 * first current segments in the accent colour. The size comes from onMeasure, and setData and
 * setColorAccent both call invalidate so that a change is redrawn.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

import com.norvatia.loho.R;

public class ScoreView2 extends View {

    private int mColorAccent;
    private int mColorBackGround;
    private Paint mPaint;
    /**
     * Number of segments; zero or below means onDraw draws nothing.
     */
    private int mMax;
    private int mCurrent;
    private int mWidth;
    private int mHeigh;

    public ScoreView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScoreView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreView2(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeigh = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setColorAccent(@ColorRes int colorRes) {
        mColorAccent = getContext().getResources().getColor(colorRes);
        invalidate();
    }

    private void init() {
        mColorAccent = getResources().getColor(R.color.theme_colorAccent);
        mColorBackGround = getResources().getColor(R.color.theme_CustomViewBg);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColorBackGround);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The guard covers a zero max, which would divide by zero below, and a current above max.
        if (mMax > 0 && mCurrent <= mMax) {
            mPaint.setColor(mColorBackGround);
            canvas.drawRect(new Rect(0, 0, mWidth, mHeigh), mPaint);
            mPaint.setColor(mColorAccent);
            for (int i = 1; i < mMax; i++) {
                // The division happens before the multiplication. At width 100 and max 7 each
                // segment is 14 wide, so the lines fall at 14, 28 and so on up to 84, and current
                // 7 fills 98 of the 100 pixels.
                final int lineX = mWidth / mMax * i;
                canvas.drawLine(lineX, 0, lineX + 1, mHeigh, mPaint);
            }
            // Drawn after the lines in the same accent colour, so the lines inside the filled part
            // blend into it; current 4 of 7 at width 100 fills 56 pixels.
            canvas.drawRect(new Rect(0, 0, mWidth / mMax * mCurrent, mHeigh), mPaint);
        }
    }

    public void setData(String data) {
        try {
            String[] mData = data.split("/");
            // "4/7" gives current 4 and max 7. A string that does not parse clears both, so
            // nothing is drawn.
            mMax = Integer.valueOf(mData[1].trim());
            mCurrent = Integer.valueOf(mData[0].trim());
        } catch (Exception e) {
            e.printStackTrace();
            mMax = 0;
            mCurrent = 0;
        }
        invalidate();
    }
}
