/*
 * Assigns SleepSettingActivity's three switches and detail layout from the inflated view and
 * clears them in unbind. There are no click bindings, so only fields are handled.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SleepSettingActivity_ViewBinding<T extends SleepSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SleepSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the view is missing or of another type.
    target.mSwipeClock = Utils.findRequiredViewAsType(source, R.id.swipe_clock, "field 'mSwipeClock'", Switch.class);
    target.mSwipeGetUp = Utils.findRequiredViewAsType(source, R.id.swipe_get_up, "field 'mSwipeGetUp'", Switch.class);
    target.mSwipeSleep = Utils.findRequiredViewAsType(source, R.id.swipe_sleep, "field 'mSwipeSleep'", Switch.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSwipeClock = null;
    target.mSwipeGetUp = null;
    target.mSwipeSleep = null;
    target.mLlDetail = null;

    this.target = null;
  }
}
