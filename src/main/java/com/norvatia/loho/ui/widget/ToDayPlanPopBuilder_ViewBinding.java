/*
 * Connects ToDayPlanPopBuilder's annotated fields to the views in its popup layout and routes
 * btn_confirm clicks to close. Each lookup is required, so a missing id or a wrong view type fails
 * with an exception that names the field in the description string. unbind undoes this work and
 * may run only once.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ToDayPlanPopBuilder_ViewBinding<T extends ToDayPlanPopBuilder> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  @UiThread
  public ToDayPlanPopBuilder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mMaxHeightView = Utils.findRequiredViewAsType(source, R.id.max_height_view, "field 'mMaxHeightView'", MaxHeightView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'close'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so close does not
    // run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTopTitle = null;
    target.mTvName = null;
    target.mRecycleView = null;
    target.mMaxHeightView = null;
    target.mBtnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
