/*
 * Butter Knife view binding for the sleep screen. The constructor looks up each required view in
 * the source tree and assigns it to the activity's field. It also routes clicks on the toolbar row
 * to clickToolbar. unbind clears those fields, detaches the listener and drops the target, so a
 * second unbind throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.loho.ui.widget.SlideUnlockView;

public class SleepingActivity_ViewBinding<T extends SleepingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View toolbarView;

  @UiThread
  public SleepingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvClockState = Utils.findRequiredViewAsType(source, R.id.tv_clock_state, "field 'mTvClockState'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAssessTime = Utils.findRequiredViewAsType(source, R.id.tv_assess_time, "field 'mTvAssessTime'", TextView.class);
    target.mTvGetUpTime = Utils.findRequiredViewAsType(source, R.id.tv_get_up_time, "field 'mTvGetUpTime'", TextView.class);
    target.mSlideUnlockView = Utils.findRequiredViewAsType(source, R.id.slideUnlockView, "field 'mSlideUnlockView'", SlideUnlockView.class);
    target.mRivPeak = Utils.findRequiredViewAsType(source, R.id.riv_peak, "field 'mRivPeak'", RatioImageView.class);
    target.mRivMoon = Utils.findRequiredViewAsType(source, R.id.riv_moon, "field 'mRivMoon'", RatioImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_toolbar, "method 'clickToolbar'");
    toolbarView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps cannot
    // flip the alarm flag several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mTvClockState = null;
    target.mTvTime = null;
    target.mTvAssessTime = null;
    target.mTvGetUpTime = null;
    target.mSlideUnlockView = null;
    target.mRivPeak = null;
    target.mRivMoon = null;

    // The listener holds the target, so it is removed before the view reference is dropped.
    toolbarView.setOnClickListener(null);
    toolbarView = null;

    this.target = null;
  }
}
