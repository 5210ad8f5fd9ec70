/*
 * Connects a brand list row holder to its layout. The picture and title views are found by id and
 * stored in the holder, and a tap on the root layout calls chooseBrand. unbind clears the fields
 * and the listener, and it throws if the binding was already cleared.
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
 * 品牌列表适配器
 */

public class BrandListAdapter$BrandHolder_ViewBinding<T extends BrandListAdapter.BrandHolder>
    implements Unbinder {
  protected T target;

  /**
   * The root view is kept only so unbind can remove its click listener.
   */
  private View viewLlRoot;

  @UiThread
  public BrandListAdapter$BrandHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'chooseBrand'");
    viewLlRoot = view;
    // The listener is debounced, so rapid repeat taps call chooseBrand only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBrand();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvTitle = null;

    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;

    this.target = null;
  }
}
