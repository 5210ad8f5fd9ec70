/*
 * Connects the drink record screen to its layout. The constructor finds the two texts, the list
 * and the chart by id, and fails if one is missing or has the wrong type. It also routes clicks on
 * the record button to recordDrink. unbind nulls those fields and removes the click listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.chart.NewChartView;

public class DrinkRecordActivity_ViewBinding<T extends DrinkRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View recordDrinkView;

  @UiThread
  public DrinkRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHasDrink = Utils.findRequiredViewAsType(source, R.id.tv_has_drink, "field 'mTvHasDrink'", TextView.class);
    target.mTvTagDrink = Utils.findRequiredViewAsType(source, R.id.tv_tag_drink, "field 'mTvTagDrink'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", NewChartView.class);
    view = Utils.findRequiredView(source, R.id.bt_record_drink, "method 'recordDrink'");
    recordDrinkView = view;
    // The debouncing listener ignores repeated taps that come before the first one is handled, so
    // recordDrink isn't run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordDrink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHasDrink = null;
    target.mTvTagDrink = null;
    target.mRecycleView = null;
    target.mChartView = null;

    recordDrinkView.setOnClickListener(null);
    recordDrinkView = null;

    this.target = null;
  }
}
