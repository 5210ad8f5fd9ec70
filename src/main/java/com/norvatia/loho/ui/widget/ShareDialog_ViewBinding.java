/*
 * Connects a ShareDialog to its inflated layout. The constructor finds four required views by id,
 * stores three of them in the dialog's text view fields, and routes clicks on each view to the
 * matching share or cancel method. unbind reverses this and can run only once, since a second call
 * finds target null and throws.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept here so that unbind can detach its listener.
   */
  private View wechatView;

  private View momentView;

  private View sinaView;

  private View cancelView;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'shareToWeChat'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    wechatView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moment, "field 'mTvMoment' and method 'shareToMoment'");
    target.mTvMoment = Utils.castView(view, R.id.tv_moment, "field 'mTvMoment'", TextView.class);
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToMoment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'mTvSina' and method 'shareToWeSina'");
    target.mTvSina = Utils.castView(view, R.id.tv_sina, "field 'mTvSina'", TextView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWeSina();
      }
    });
    // Cancel gets a listener but no field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared last, so a null target marks the bindings as already released.
    target.mTvWechat = null;
    target.mTvMoment = null;
    target.mTvSina = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    momentView.setOnClickListener(null);
    momentView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
