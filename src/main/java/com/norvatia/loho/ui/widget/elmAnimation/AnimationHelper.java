/*
 * Flies a copy of an ImageView's drawable along a quadratic Bézier curve to a tagged target view
 * inside the activity's content frame, shrinking it on the way, then posts a FoodRecordEvent.
 * showAnimator reads both positions in window coordinates and adds a FakeAddImageView to
 * android.R.id.content. It moves the copy through an ObjectAnimator driven by PointFTypeEvaluator
 * while a parallel ValueAnimator sets its scale. When the move ends, the copy is removed, the
 * event goes out on the default EventBus, and onDestroy clears the held activity.
 */
package com.norvatia.loho.ui.widget.elmAnimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvatia.loho.R;
import com.norvatia.loho.event.FoodRecordEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 饿了么小球
 */

public class AnimationHelper {

    /**
     * Used to find the content frame, the target view and the tag string; set to null by
     * onDestroy.
     */
    private Activity activity;

    private AnimationHelper(Activity mActivity) {
        this.activity = mActivity;
    }


    /**
     * 实例化对象
     *
     * @return AnimationHelper
     */
    public static AnimationHelper newInstance(Activity mActivity) {
        return new AnimationHelper(mActivity);
    }

    /**
     * Returns before adding anything when no view in the content frame carries the tag from
     * R.string.text_elm_tag, so no event is posted in that case. Needs activity to be non-null,
     * which onDestroy undoes after each finished run.
     */
    public void showAnimator(ImageView view) {

        int[] startLocatin = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
        int[] endLocatin = new int[2];

        view.getLocationInWindow(startLocatin);


        final ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);

        View endRoot = parent.findViewWithTag(activity.getString(R.string.text_elm_tag));
        if (endRoot == null) {
            return;
        }
        //获取结束点的位置信息
        endRoot.getLocationInWindow(endLocatin);

        //初始化3个点的位置:分别是开始位置和结束位置，以及贝塞尔曲线的控制点
        PointF startPointf = new PointF();
        PointF endPointF = new PointF();
        PointF controllPointf = new PointF();

        startPointf.x = startLocatin[0];
        startPointf.y = startLocatin[1];

        // The end point sits one target width left of and one target height above the target's
        // top-left corner; a 96x96 target at (900, 1700) gives (804, 1604).
        endPointF.x = endLocatin[0] - endRoot.getWidth();
        endPointF.y = endLocatin[1] - endRoot.getHeight();

        // Taking x from the start and y from the end makes the path leave the start moving
        // straight up or down and arrive at the end moving sideways; for start (100, 800) and end
        // (600, 200) the control point is (100, 200).
        controllPointf.x = startPointf.x;
        controllPointf.y = endPointF.y;


        //要添加到内容视图上的ImageView，宽高和原小球相同
        final FakeAddImageView fakeAddImageView = new FakeAddImageView(activity);
        parent.addView(fakeAddImageView);
        fakeAddImageView.setImageDrawable(view.getDrawable());
        // addView created default layout params for the copy; overwriting their width and height
        // gives it the source view's size before its first layout.
        fakeAddImageView.getLayoutParams().width = view.getWidth();
        fakeAddImageView.getLayoutParams().height = view.getHeight();
        fakeAddImageView.setVisibility(View.VISIBLE);
        // The animator calls setPointF on the copy with each evaluated point; because both start
        // and end values are given, it never needs to read the property.
        final ObjectAnimator translationAnimator = ObjectAnimator.ofObject(fakeAddImageView, "pointF", new PointFTypeEvaluator(controllPointf),
                startPointf, endPointF);
        translationAnimator.setDuration(600);
        translationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fakeAddImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fakeAddImageView.setVisibility(View.GONE);
                parent.removeView(fakeAddImageView);
                EventBus.getDefault().post(new FoodRecordEvent(true, null));
                onDestroy();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //设置缩放动画
        ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(1, 10);
        scaleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Values run from 1 to 10, so the scale goes from 0.95 at the start to 0.5 at the
                // end, halving the copy.
                float transformation = (float) valueAnimator.getAnimatedValue();
                fakeAddImageView.setScaleX(1 - 0.5f * (transformation / 10f));
                fakeAddImageView.setScaleY(1 - 0.5f * (transformation / 10f));
            }
        });
        scaleValueAnimator.setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        //和动画集合绑定
        animatorSet.playTogether(scaleValueAnimator, translationAnimator);
        animatorSet.start();
    }

    /**
     * Only drops the activity reference; an animation already started keeps its own references to
     * the copy and the content frame.
     */
    public void onDestroy() {
        activity = null;
    }
}
