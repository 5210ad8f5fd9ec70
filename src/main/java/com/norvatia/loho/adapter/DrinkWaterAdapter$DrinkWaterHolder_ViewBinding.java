/*
 * Connects a DrinkWaterAdapter row holder to its views. The amount and time text views go into its
 * fields, and a debounced click on the row root calls showDialog. unbind nulls both fields and
 * removes the listener. A second call throws because the target is already cleared.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DrinkWaterAdapter$DrinkWaterHolder_ViewBinding<T extends DrinkWaterAdapter.DrinkWaterHolder> implements Unbinder {
  protected T target;

  private View rootView;

  @UiThread
  public DrinkWaterAdapter$DrinkWaterHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvHasDrink = Utils.findRequiredViewAsType(source, R.id.tv_has_drink, "field 'mTvHasDrink'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // ll_root has no field on the holder; the binding keeps it only so unbind can remove its
    // listener.
    rootView = Utils.findRequiredView(source, R.id.ll_root, "method 'showDialog'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHasDrink = null;
    target.mTvTime = null;

    // The listener is removed before the reference is dropped, so the row no longer calls into the
    // released holder.
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
