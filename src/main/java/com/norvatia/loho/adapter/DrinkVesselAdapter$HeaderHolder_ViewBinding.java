/*
 * Binds the vessel list header: the picture, name and capacity views for the selected cup. A click
 * anywhere on the row root calls modifyVessel. Unlike the content row, the picture here is a plain
 * ImageView with no listener of its own; the whole root row is the click target. unbind clears the
 * three fields and the listener, and throws if called twice.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DrinkVesselAdapter$HeaderHolder_ViewBinding<T extends DrinkVesselAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  private View rootView;

  @UiThread
  public DrinkVesselAdapter$HeaderHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'mTvCapacity'", TextView.class);
    // ll_root has no field on the holder; the binding keeps it only to attach and later remove the
    // click listener.
    rootView = Utils.findRequiredView(source, R.id.ll_root, "method 'modifyVessel'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyVessel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvCapacity = null;

    // The listener is cleared first, so no further clicks reach a holder whose view fields are now
    // null.
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
