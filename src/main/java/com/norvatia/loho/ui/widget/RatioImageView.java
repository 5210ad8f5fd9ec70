/*
 * Image view sized only from the width its parent offers: it takes the width spec's size and sets
 * the height to that width times a ratio from XML attributes or setRatio, without measuring the
 * drawable.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvatia.loho.R;

public class RatioImageView extends ImageView {

    private float mRatio;

    /**
     * Without attributes mRatio stays 0, so the height is 0 until setRatio is called.
     */
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.X, R.attr.ratio, 0);
        try {
            mRatio = typedArray.getFloat(0, 1);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec size is used, not its mode, so an UNSPECIFIED spec's size is taken as it
        // is; a width of 400 with a ratio of 0.75 gives a height of 300.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = (int) (parentWidth * mRatio);
        setMeasuredDimension(parentWidth, newHeight); //这里面没有调用那个很长的measure方法了。
    }

    /**
     * No layout is requested, so the ratio applies at the next measure.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }
}
