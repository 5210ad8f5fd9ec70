/*
 * Wires AccountManageActivity's six view fields and four click handlers to the inflated layout.
 * The name rows call the unbind handlers and the bind rows call the bind handlers, each through a
 * DebouncingOnClickListener that ignores a click arriving right after another. The clickable views
 * are kept in fields so unbind can remove their listeners. unbind then clears every field, and a
 * second call throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  protected T target;

  private View weixinNameView;

  private View weiboNameView;

  private View bindWeixinView;

  private View bindWeiboView;

  @UiThread
  public AccountManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mLlPhoneNum = Utils.findRequiredViewAsType(source, R.id.ll_phone_num, "field 'mLlPhoneNum'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_weixin_name, "field 'mTvWeixinName' and method 'unbindWeixin'");
    target.mTvWeixinName = Utils.castView(view, R.id.tv_weixin_name, "field 'mTvWeixinName'", TextView.class);
    weixinNameView = view;
    // Debouncing keeps a quick double tap from starting two OAuth flows or opening two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbindWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo_name, "field 'mTvWeiboName' and method 'unbindWeibo'");
    target.mTvWeiboName = Utils.castView(view, R.id.tv_weibo_name, "field 'mTvWeiboName'", TextView.class);
    weiboNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbindWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_weixin, "field 'mTvBindWeixin' and method 'bindWeixin'");
    target.mTvBindWeixin = Utils.castView(view, R.id.tv_bind_weixin, "field 'mTvBindWeixin'", TextView.class);
    bindWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_weibo, "field 'mTvBindWeibo' and method 'bindWeibo'");
    target.mTvBindWeibo = Utils.castView(view, R.id.tv_bind_weibo, "field 'mTvBindWeibo'", TextView.class);
    bindWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWeibo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, because the fields below are then already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhoneNum = null;
    target.mLlPhoneNum = null;
    target.mTvWeixinName = null;
    target.mTvWeiboName = null;
    target.mTvBindWeixin = null;
    target.mTvBindWeibo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous handlers.
    weixinNameView.setOnClickListener(null);
    weixinNameView = null;
    weiboNameView.setOnClickListener(null);
    weiboNameView = null;
    bindWeixinView.setOnClickListener(null);
    bindWeixinView = null;
    bindWeiboView.setOnClickListener(null);
    bindWeiboView = null;

    this.target = null;
  }
}
