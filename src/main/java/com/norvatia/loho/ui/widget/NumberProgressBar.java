/*
 * Draws a 0 to 100 percentage as a bar with the number set into it. setProgress stores a clamped
 * value and requests a redraw. onMeasure sizes the height to fit the text or the thicker bar.
 * onDraw lays out three pieces left to right: the reached bar, the text, then the unreached bar,
 * shifting the text left when it would overflow.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.norvatia.loho.R;

/**
 * Horizontal progress bar from 0 to 100 with the percentage drawn in the bar: the reached part on
 * the left, the number, then the unreached part.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    /**
     * Stays within 0..MAX once set through setProgress; it starts at 0, so a new bar shows "0%".
     */
    private int mProgress;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The reached bar is drawn twice as thick as the unreached one: 2 dp against 1 dp.
     */
    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    /**
     * Space between the number and each bar.
     */
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedBarHeight = dp2px(2f);
        mUnreachedBarHeight = dp2px(1f);
        mTextOffset = dp2px(3f);

        int reachedColor = getResources().getColor(R.color.theme_colorAccent);
        mReachedPaint.setColor(reachedColor);
        mUnreachedPaint.setColor(getResources().getColor(R.color.theme_bg_gray));
        // The number shares the reached bar's colour.
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
    }

    /**
     * Values are clamped to 0..100, so 120 shows as 100%.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural height is the tallest of the text and the two bars.
        int textHeight = (int) Math.ceil(mTextPaint.descent() - mTextPaint.ascent());
        int wanted = getPaddingTop() + getPaddingBottom()
                + (int) Math.max(textHeight, Math.max(mReachedBarHeight, mUnreachedBarHeight));
        // Width takes what the parent offers; resolveSize keeps the wanted height unless the spec
        // is exact or smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float usable = right - left;

        // The number starts where the reached part ends; near 100% it is kept inside the view.
        float reachedEnd = left + usable * mProgress / MAX;
        // The gap is skipped at 0%, so the text then starts right at the left padding.
        float textStart = reachedEnd + (mProgress > 0 ? mTextOffset : 0);
        // At 100% with 200 px usable, reachedEnd equals right, so the text is pulled back to end
        // at right and the reached bar stops mTextOffset before it.
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
            reachedEnd = textStart - mTextOffset;
        }

        // At 0% reachedEnd equals left and no reached bar is drawn.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mReachedBarHeight / 2f, reachedEnd, centerY + mReachedBarHeight / 2f, mReachedPaint);
        }

        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs on centerY.
        float textBaseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(text, textStart, textBaseline, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        // Near 100% the text reaches the right edge, leaving no room for the unreached bar.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2f, right, centerY + mUnreachedBarHeight / 2f, mUnreachedPaint);
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
