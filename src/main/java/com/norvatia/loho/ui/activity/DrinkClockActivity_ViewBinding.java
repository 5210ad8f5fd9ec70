/*
 * Assigns DrinkClockActivity's switch and list fields from the layout and sends clicks on the add
 * icon to add. unbind clears them once, and a second call throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class DrinkClockActivity_ViewBinding<T extends DrinkClockActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View addView;

  @UiThread
  public DrinkClockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws at bind time, naming the field.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitchView'", Switch.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
    addView = view;
    // Debouncing ignores repeat clicks until the next frame, so a double tap opens one time
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitchView = null;
    target.mRecycleView = null;

    // Detaching the listener drops its reference to target.
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
