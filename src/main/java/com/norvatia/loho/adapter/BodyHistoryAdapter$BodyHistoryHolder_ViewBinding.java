/*
 * Connects a body-history row holder to its layout. The constructor finds eleven views in the row
 * by id, casts each to its widget type and stores it in the matching holder field. It then makes a
 * tap on the root layout call the holder's chooseItem. unbind reverses this by clearing every
 * field and the click listener, and it may run only once for each binding.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

/**
 * 体况历史记录
 */

public class BodyHistoryAdapter$BodyHistoryHolder_ViewBinding<T extends BodyHistoryAdapter.BodyHistoryHolder> implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The root view is kept here so unbind can remove the click listener it was given.
   */
  private View viewLlRoot;

  @UiThread
  public BodyHistoryAdapter$BodyHistoryHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from the row
    // layout, so the layout ids and these fields must change together.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvDataFrom = Utils.findRequiredViewAsType(source, R.id.iv_data_from, "field 'mIvDataFrom'", ImageView.class);
    target.mTvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'mTvDes1'", TextView.class);
    target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mTvNum1'", TextView.class);
    target.mTvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'mTvUnit1'", TextView.class);
    target.mTvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'mTvDes2'", TextView.class);
    target.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'mTvNum2'", TextView.class);
    target.mTvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'chooseItem'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    viewLlRoot = view;
    // The listener is debounced, so a quick second tap arriving before the first is handled is
    // ignored and only one report screen opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDate = null;
    target.mTvWeek = null;
    target.mTvTime = null;
    target.mIvDataFrom = null;
    target.mTvDes1 = null;
    target.mTvNum1 = null;
    target.mTvUnit1 = null;
    target.mTvDes2 = null;
    target.mTvNum2 = null;
    target.mTvUnit2 = null;
    target.mLlRoot = null;

    // Removing the listener stops the row view from keeping the unbound holder reachable.
    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;

    this.target = null;
  }
}
