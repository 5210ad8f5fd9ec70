/*
 * Binds the recycle_view of a MessagesCenterActivity layout to its mRecycleView field when
 * constructed, and sets that field back to null on unbind. Unbinding works once; a second call
 * throws IllegalStateException since target has been cleared.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MessagesCenterActivity_ViewBinding<T extends MessagesCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessagesCenterActivity_ViewBinding(T target, View source) {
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
