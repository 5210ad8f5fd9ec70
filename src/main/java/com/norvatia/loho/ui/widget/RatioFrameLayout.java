/*
 * Frame layout whose height follows its width: it measures normally, then replaces the measured
 * height with the measured width times a float ratio that comes from XML attributes or from
 * setRatio.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvatia.loho.R;

public class RatioFrameLayout extends FrameLayout {

    private float mRatio;

    /**
     * This constructor reads no attributes, so mRatio stays 0 and the measured height is 0 until
     * setRatio is called.
     */
    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //这个类似于TypeArray，是一个数值的映射结构，它保存了所有的自定义属性以及其值的下标索引
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.X, R.attr.ratio, 0);
        try {
            //从这个数值映射结构获取ratio的值，默认值是1
            mRatio = typedArray.getFloat(0, 1);
        } finally {
            // Recycling in finally returns the array to the framework even if reading the float
            // throws; the float at index 0 defaults to 1, giving a square view when the attribute
            // is absent.
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The cast truncates toward zero: a width of 301 with a ratio of 0.5 gives a height of
        // 150.
        int height = (int) (width * mRatio);
        setMeasuredDimension(width, height);
    }

    /**
     * No layout is requested here, so a new ratio only takes effect at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }
}
