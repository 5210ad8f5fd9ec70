/*
 * Connects a brand grid cell holder to its layout. The image and name views are found by id and
 * stored in the holder, and a tap on the root layout calls enterBrandDetail. unbind clears both
 * fields and the click listener, and it throws if run a second time.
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

/**
 * 品牌分类
 */

public class BrandGridAdapter$BrandGridHolder_ViewBinding<T extends BrandGridAdapter.BrandGridHolder>
    implements Unbinder {
  protected T target;

  /**
   * The root view is held only here, not in the holder, so unbind can detach its listener.
   */
  private View viewLlRoot;

  @UiThread
  public BrandGridAdapter$BrandGridHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'enterBrandDetail'");
    viewLlRoot = view;
    // The listener is debounced, so rapid repeat taps open the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterBrandDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvName = null;

    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;

    this.target = null;
  }
}
