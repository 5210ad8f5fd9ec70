/*
 * Connects the drink settings screen to its layout. The constructor finds the reminder switch and
 * wires the vessel and record texts to chooseVessel and showDrinkList through debouncing click
 * listeners. Each lookup fails if the id is missing. unbind clears the switch field and both
 * listeners, and throws IllegalStateException if bindings were already cleared.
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

public class DrinkSettingActivity_ViewBinding<T extends DrinkSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View drinkVesselView;

  private View drinkRecordView;

  @UiThread
  public DrinkSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeDrink = Utils.findRequiredViewAsType(source, R.id.swipe_drink, "field 'mSwipeDrink'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_drink_vessel, "method 'chooseVessel'");
    drinkVesselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseVessel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drink_record, "method 'showDrinkList'");
    drinkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDrinkList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeDrink = null;

    drinkVesselView.setOnClickListener(null);
    drinkVesselView = null;
    drinkRecordView.setOnClickListener(null);
    drinkRecordView = null;

    this.target = null;
  }
}
