/*
 * Connects SleepActivity's annotated fields to views in the inflated layout and routes clicks on
 * the get-up label to setGetUpTime. The constructor fills every field and must run before
 * SleepActivity uses them. unbind clears them and detaches the click listener, and can succeed
 * only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.loho.ui.widget.SlideUnlockView;

public class SleepActivity_ViewBinding<T extends SleepActivity> implements Unbinder {

    protected T target;
    private View getUpClickView;

    @UiThread
    public SleepActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws, with a message naming the field, if the layout lacks the id or the
        // view has another type.
        target.mWheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelView_hour, "field 'mWheelViewHour'", WheelView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The get-up label is looked up once and serves both the field and the click handler. It
        // is kept in getUpClickView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_get_up, "field 'mTvGetUp' and method 'setGetUpTime'");
        target.mTvGetUp = Utils.castView(view, R.id.tv_get_up, "field 'mTvGetUp'", TextView.class);
        getUpClickView = view;
        // Taps go through ButterKnife's debouncing listener, which drops rapid repeats, before
        // setGetUpTime is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setGetUpTime();
            }
        });
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mSlideUnlockView = Utils.findRequiredViewAsType(source, R.id.slideUnlockView, "field 'mSlideUnlockView'", SlideUnlockView.class);
        target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
        target.mRivPeak = Utils.findRequiredViewAsType(source, R.id.riv_peak, "field 'mRivPeak'", RatioImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mWheelViewHour = null;
        target.mToolbar = null;
        target.mTvGetUp = null;
        target.mIvLogo = null;
        target.mSlideUnlockView = null;
        target.mTvMin = null;
        target.mRivPeak = null;

        // Removing the listener drops the handler's reference to the activity.
        this.getUpClickView.setOnClickListener(null);
        this.getUpClickView = null;

        this.target = null;
    }
}
