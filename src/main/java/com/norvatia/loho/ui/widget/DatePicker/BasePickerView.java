package com.norvatia.loho.ui.widget.DatePicker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.norvatia.loho.R;

/**
 * 选择器基类: a panel at the bottom of the activity, laid over its content view (added to the
 * decor view's content, not a dialog). Subclasses inflate their own layout into contentContainer.
 */
public class BasePickerView {

    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private Context context;
    protected ViewGroup contentContainer;
    private ViewGroup decorView; // activity的根View
    private ViewGroup rootView;  // 附加View 的 根View

    private boolean isDismissing;

    private Animation outAnim;
    private Animation inAnim;
    private int gravity = Gravity.BOTTOM;

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnim();
    }

    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);
    }

    protected void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    /**
     * 添加View到根视图
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
    }

    /**
     * 检测该View是不是已经添加到根视图
     *
     * @return 如果视图已经存在该View返回true
     */
    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Plays the out animation, then removes the picker from the decor view. Does nothing when the
     * picker is not showing or is already closing.
     */
    public void dismiss() {
        if (isDismissing || !isShowing()) {
            return;
        }
        if (outAnim == null) {
            dismissImmediately();
            return;
        }
        isDismissing = true;
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view from inside its own animation callback is not safe, so it is
                // posted.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissImmediately();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.startAnimation(outAnim);
    }

    private void dismissImmediately() {
        // 从activity根视图移除
        decorView.removeView(rootView);
        isDismissing = false;
    }

    /**
     * The resource is -1 for a gravity without animations; there is no animation then.
     */
    public Animation getInAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(this.gravity, true);
        return res == -1 ? null : AnimationUtils.loadAnimation(context, res);
    }

    public Animation getOutAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(this.gravity, false);
        return res == -1 ? null : AnimationUtils.loadAnimation(context, res);
    }

    /**
     * With true, a touch outside the panel (on the outmost container) closes the picker.
     */
    public BasePickerView setCancelable(boolean isCancelable) {
        View view = rootView.findViewById(R.id.outmost_container);
        if (isCancelable) {
            view.setOnTouchListener(onCancelableTouchListener);
        } else {
            view.setOnTouchListener(null);
        }
        return this;
    }

    /**
     * Background colour of the area around the panel.
     */
    public void setBaseBackground(@ColorInt int color) {
        rootView.findViewById(R.id.outmost_container).setBackgroundColor(color);
    }

    /**
     * Called when the user touches outside the panel
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
