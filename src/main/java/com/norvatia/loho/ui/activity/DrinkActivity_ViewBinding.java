/*
 * Connects DrinkActivity's annotated fields to views in the inflated layout and sends clicks on
 * the confirm button to confirmDrink; unbind undoes both. The constructor needs the layout to
 * already contain every listed id. unbind clears target, so a second call throws instead of
 * running again.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.wave.WaveView;

public class DrinkActivity_ViewBinding<T extends DrinkActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View confirmView;

  @UiThread
  public DrinkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.mTvHasDrink = Utils.findRequiredViewAsType(source, R.id.tv_has_drink, "field 'mTvHasDrink'", TextView.class);
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.mRgCup = Utils.findRequiredViewAsType(source, R.id.rg_cup, "field 'mRgCup'", RadioGroup.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'mRb4'", RadioButton.class);
    target.mRb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'mRb5'", RadioButton.class);
    target.mIcCup = Utils.findRequiredViewAsType(source, R.id.ic_cup, "field 'mIcCup'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirmDrink'");
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, which keeps a quick
    // double tap from calling confirmDrink twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmDrink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.mTvHasDrink = null;
    target.mTvSuggest = null;
    target.mWaveView = null;
    target.mRgCup = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRb5 = null;
    target.mIcCup = null;

    // Removing the listener drops its reference to target.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
