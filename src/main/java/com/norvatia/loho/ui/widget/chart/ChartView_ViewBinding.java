/*
 * Binds ChartView's package-private view fields with Butter Knife. The constructor finds each view
 * by id, casts it and assigns it to the target, and wires the two image views to addDateByButton
 * and addDate through debounced click listeners. unbind clears those fields, detaches the
 * listeners and drops the target, and can run only once.
 */
package com.norvatia.loho.ui.widget.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ChartView_ViewBinding<T extends ChartView> implements Unbinder {
  protected T target;

  /**
   * The two click views are kept so that unbind can detach their listeners.
   */
  private View ivButtonView;

  private View ivAddView;

  @UiThread
  public ChartView_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error message.
    target.mChartView = Utils.findRequiredViewAsType(view, R.id.chart_view, "field 'mChartView'", MyChartView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mFlNoData = Utils.findRequiredViewAsType(view, R.id.fl_no_data, "field 'mFlNoData'", FrameLayout.class);
    View buttonView;
    // The lookup and the cast are separate steps because the same view feeds both a field and a
    // click method.
    buttonView = Utils.findRequiredView(view, R.id.iv_button, "field 'mIvButton' and method 'addDateByButton'");
    target.mIvButton = Utils.castView(buttonView, R.id.iv_button, "field 'mIvButton'", ImageView.class);
    ivButtonView = buttonView;
    // A debounced listener turns a rapid burst of clicks into a single doClick.
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addDateByButton();
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(view, R.id.tv_tp, "field 'mTvTips'", TextView.class);
    View addButtonView;
    addButtonView = Utils.findRequiredView(view, R.id.iv_add, "field 'mIvAdd' and method 'addDate'");
    target.mIvAdd = Utils.castView(addButtonView, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = addButtonView;
    addButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChartView = null;
    target.mTabLayout = null;
    target.mFlNoData = null;
    target.mIvButton = null;
    target.mTvTips = null;
    target.mIvAdd = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous click handlers.
    ivButtonView.setOnClickListener(null);
    ivButtonView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    this.target = null;
  }
}
