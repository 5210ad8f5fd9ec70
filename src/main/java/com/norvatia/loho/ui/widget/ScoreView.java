/*
 * Draws a row of equal bars, one per title, with each title centered under its bar at the bottom
 * edge; the bar at the light index uses the accent color and the rest are gray. setData copies the
 * titles and the index and redraws, setColorAccent swaps the highlight color, and onMeasure
 * records the width and height spec sizes that onDraw uses for layout.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.norvatia.loho.R;

import java.util.ArrayList;

public class ScoreView extends View {
    /**
     * Taken from the measure spec sizes, not the final measured size, and used for the bar widths
     * and the text baseline.
     */
    private int mWidth;
    private int mHeigh;
    private Paint mPaint;
    private TextPaint mTextPaint;

    /**
     * Gap in pixels before, between and after the bars.
     */
    private int mDivideWidth = 10;
    private int mColorAccent;
    private int mColorGray;
    private int mColorText;

    private ArrayList<String> mTitles = new ArrayList<>();
    private int mLightIndex = 0;

    public ScoreView(Context context) {
        super(context);
        init();
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeigh = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setColorAccent(@ColorRes int colorAccent) {
        mColorAccent = getContext().getResources().getColor(colorAccent);
        invalidate();
    }

    private void init() {
        mColorAccent = getResources().getColor(R.color.theme_colorAccent);
        mColorGray = getResources().getColor(R.color.theme_bg_gray);
        mColorText = getResources().getColor(R.color.theme_secondary_text);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColorGray);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mColorText);
        mTextPaint.setTextSize(32f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mTitles.size();
        if (size == 0)
            return;
        // n bars share the width left after n + 1 gaps: a width of 430 with 4 titles gives (430 -
        // 50) / 4 = 95, so the bars start at 10, 115, 220 and 325.
        int rectWidth = (mWidth - mDivideWidth * (size + 1)) / size;
        for (int i = 0; i < size; i++) {
            mPaint.setColor(i == mLightIndex ? mColorAccent : mColorGray);
            int startX = mDivideWidth * (i + 1) + i * rectWidth;
            float endX = mDivideWidth * (i + 1) + (i + 1) * rectWidth;

            // Each bar is 10 pixels tall, running from y 2 to y 12.
            canvas.drawRect(startX, 2f, endX, 12f, mPaint);
            float textLen = mTextPaint.measureText(mTitles.get(i));
            // The baseline sits one descent above the bottom, so descenders stay inside the view.
            canvas.drawText(mTitles.get(i), (rectWidth - textLen) / 2f + startX, mHeigh - mTextPaint.descent(), mTextPaint);
        }
    }

    public void setData(ArrayList<String> titles, int lightPos) {
        // An empty list or an index past the end is ignored and the earlier data stays; a negative
        // index is accepted and leaves every bar gray.
        if (titles.size() == 0 || lightPos >= titles.size())
            return;
        mTitles.clear();
        mTitles.addAll(titles);
        mLightIndex = lightPos;
        invalidate();
    }
}
