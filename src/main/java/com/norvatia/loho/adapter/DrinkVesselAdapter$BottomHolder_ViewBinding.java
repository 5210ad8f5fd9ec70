/*
 * Wires the add button of the vessel list's footer row. A click on iv_add calls the holder's
 * addVessel through a debounced listener. No holder fields are set, so unbind only detaches the
 * listener and drops the view reference; a second unbind throws.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DrinkVesselAdapter$BottomHolder_ViewBinding<T extends DrinkVesselAdapter.BottomHolder> implements Unbinder {
  protected T target;

  private View addView;

  @UiThread
  public DrinkVesselAdapter$BottomHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The view is kept only so unbind can remove its listener.
    addView = Utils.findRequiredView(source, R.id.iv_add, "method 'addVessel'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVessel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
