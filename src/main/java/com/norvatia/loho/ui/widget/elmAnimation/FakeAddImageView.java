/*
 * Image view used as the flying copy: a pointF property lets an ObjectAnimator move it by setting
 * x and y from each animated point.
 */
package com.norvatia.loho.ui.widget.elmAnimation;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class FakeAddImageView extends AppCompatImageView {

    public FakeAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FakeAddImageView(Context context) {
        super(context);
    }

    public FakeAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PointF mPointF;

    @Keep
    public void setPointF(PointF pointF) {
        this.mPointF = pointF;
        setX(pointF.x);
        setY(pointF.y);
    }

    public PointF getmPointF() {
        return mPointF;
    }


}
