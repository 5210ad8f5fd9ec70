/*
 * Connects a CustomProgressBar to its three child views by id. The constructor fills the fields
 * and fails with the quoted description if an id is missing or a view has another type. unbind
 * clears the fields and the target.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class CustomProgressBar_ViewBinding<T extends CustomProgressBar> implements Unbinder {
  protected T target;

  @UiThread
  public CustomProgressBar_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircleProgressBar.class);
    target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'mTvKcal'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mTvKcal = null;
    target.mTvDescribe = null;

    this.target = null;
  }
}
