/*
 * Binds the vessel screen's list view by id, failing if it is missing. unbind clears it and throws
 * if called twice.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class DrinkVesselActivity_ViewBinding<T extends DrinkVesselActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkVesselActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
