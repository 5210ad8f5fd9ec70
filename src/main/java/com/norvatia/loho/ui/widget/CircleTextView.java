/*
 * TextView that paints an accent-coloured filled circle behind its text, sizes itself as a square,
 * and pulses the circle when text is set through setTextWithAnimator. onMeasure fixes the base
 * radius, onDraw multiplies it by myScale, and the animator drives myScale through setMyScale.
 */
package com.norvatia.loho.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.norvatia.loho.R;

public class CircleTextView extends AppCompatTextView {

    private Paint mPaint;
    private int mRadius;

    private float myScale = 1f;

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleTextView(Context context) {
        this(context,null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.theme_colorAccent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer arithmetic: for a 200px square, 200/4=50, ×3=150, /2=75, so the radius is 75 and
        // the circle spans three quarters of the side at scale 1.
        mRadius = Math.min(width,height)/4*3/2;
        // Uses the smaller of the two spec sizes for both sides; the spec modes are ignored.
        setMeasuredDimension(Math.min(width,height),Math.min(width,height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth()/2,getHeight()/2,mRadius*myScale,mPaint);
        // The circle is drawn before super.onDraw so the text paints on top of it.
        super.onDraw(canvas);
    }

    public void setTextWithAnimator(String text){
        setText(text);
        // The animator finds setMyScale by the property name. The scale runs 1→1.3→1→0.6→1 over
        // 600 ms, so a 75px radius peaks at 97.5 and dips to 45.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "myScale", 1f, 1.3f, 1f,0.6f,1f);
        objectAnimator.setDuration(600);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    @Keep
    public void setMyScale(float scale){
        this.myScale = scale;
        invalidate();
    }
}
