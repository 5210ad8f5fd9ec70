/*
 * Connects a ToDayPlanAdapter row holder to the icon and name views in its row layout, and clears
 * those references again in unbind.
 */
package com.norvatia.loho;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToDayPlanAdapter$ToDayHolder_ViewBinding<T extends ToDayPlanAdapter.ToDayHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ToDayPlanAdapter$ToDayHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvName = null;

    // Dropping target marks the binding as cleared for the check above.
    this.target = null;
  }
}
