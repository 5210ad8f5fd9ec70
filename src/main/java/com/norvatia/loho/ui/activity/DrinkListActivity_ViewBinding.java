/*
 * Sets DrinkListActivity's list field from the layout, throwing if the id is missing or the view
 * has another type. unbind nulls it and throws if called again.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class DrinkListActivity_ViewBinding<T extends DrinkListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view reference leaves the activity holding nothing from the layout.
    target.mRecycleView = null;

    this.target = null;
  }
}
