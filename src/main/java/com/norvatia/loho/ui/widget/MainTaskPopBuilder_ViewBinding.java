/*
 * Binds the popup's views by id into the target's package-visible fields, and sends debounced
 * confirm-button clicks to the target's close method. unbind clears those fields and the click
 * listener, so the binding can be used only once.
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

public class MainTaskPopBuilder_ViewBinding<T extends MainTaskPopBuilder> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  /**
   * Each lookup fails when its id is missing from the inflated layout or holds a view of another
   * type.
   */
  @UiThread
  public MainTaskPopBuilder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mMaxHeightView = Utils.findRequiredViewAsType(source, R.id.max_height_view, "field 'mMaxHeightView'", MaxHeightView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'close'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // The button is kept so that unbind can detach its listener.
    viewBtnConfirm = view;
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
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTopTitle = null;
    target.mTvName = null;
    target.mRecycleView = null;
    target.mMaxHeightView = null;
    target.mBtnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}
