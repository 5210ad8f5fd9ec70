/*
 * Binds the schedule-row holder to its layout. Five display views are looked up by id into the
 * holder's fields, and the row root gets a debounced click listener that calls onItemClick. unbind
 * reverses this once by clearing the fields and the listener; a repeated call throws.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class NewHealthAdapter$HealthHolder_ViewBinding<T extends NewHealthAdapter.HealthHolder> implements Unbinder {
  protected T target;

  /**
   * Root view of the row, kept only so unbind can remove its click listener after target's fields
   * are cleared.
   */
  private View itemRootView;

  @UiThread
  public NewHealthAdapter$HealthHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onItemClick'");
    itemRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvState = null;
    target.mIvState = null;

    itemRootView.setOnClickListener(null);
    itemRootView = null;
    this.target = null;
  }
}
