/*
 * Abstract LinearLayout that slides and fades a list of child views in or out one after another,
 * then calls back once the last one should be done. setVisibility picks per-direction timing and
 * starts one delayed ValueAnimator per view through startShowAnimation. It then schedules the end
 * callback on a Handler, and isRunAnimation blocks overlapping runs. The slide distance is a
 * quarter of the measured width, refreshed on each onMeasure, and subclasses supply the views and
 * implement setViewWithoutAnimation for instant changes.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 子view依次平移并淡入、淡出的动画
 */

public abstract class AnimationLinearLayout extends LinearLayout {
    //动画时长
    private int DURATION = 200;
    //将要进入的view偏离自己原始位置的左右距离
    private float mWidth;
    //动画是否在执行
    private boolean isRunAnimation;

    public AnimationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimationLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AnimationLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 1080 px width spec gives a slide distance of 270 px.
        mWidth = MeasureSpec.getSize(widthMeasureSpec) / 4;
    }

    /**
     * show和hide的时候，透明度发生变化
     */
    protected void setVisibility(final AnimationListener listener, int visibility, View... views) {

        if (!isRunAnimation) {

            isRunAnimation = true;

            int delayTime = 0;
            // DURATION is set before the loop because startShowAnimation reads it for each
            // animator it creates.
            DURATION = visibility == VISIBLE ? 220 : 80;
            delayTime = visibility == VISIBLE ? 0 : 600;
            // Views start in order, staggered by one duration: hiding five views starts them at
            // 600, 680, 760, 840 and 920 ms, and the last ends at 1000 ms, which is when the
            // callback runs.
            for (int i = 0; i < views.length; i++) {
                startShowAnimation(views[i], i * DURATION + delayTime, visibility == VISIBLE);
            }
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAnimationEnd(AnimationLinearLayout.this);
                    }
                    isRunAnimation = false;
                }
            }, DURATION * views.length + delayTime);

        }
    }

    /**
     * Running animators are not cancelled, so their later updates still overwrite the translation
     * and alpha set here.
     */
    protected void setVisibilityNoAnimation(int visibility, View... views) {
        setVisibility(visibility);
        for (View view : views) {
            view.setTranslationX(0);
            view.setAlpha(visibility == View.VISIBLE ? 1.0f : 0.0f);
        }
    }

    private void startShowAnimation(final View view, int startDelay, final boolean isShow) {
        final ValueAnimator animator = ValueAnimator.ofFloat(1, 100);
        animator.setDuration(DURATION);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // When showing, fraction climbs from 0.01 to 1 and the view slides in from the
                // right; when hiding, it falls from 0.99 to 0 and the view slides out to the left.
                // With mWidth 270 and a value of 50, the view sits 135 px off in either direction
                // at alpha 0.25.
                float fraction = isShow ? value / 100.0f : 1.0f - value / 100.0f;
                view.setTranslationX((isShow ? 1 : -1) * (1 - fraction) * mWidth);
                view.setAlpha(fraction * fraction);

            }
        });
        animator.start();
    }

    public interface AnimationListener {
        /**
         * 动画完成时回调
         *
         * @param view 回调自己
         */
        void onAnimationEnd(View view);
    }

    public abstract void setViewWithoutAnimation(int visibility);
}
