/*
 * Binds a search result row. The constructor fills five holder fields (cover image, title, brand
 * label, next arrow and detail text) from the row view and sends debounced clicks on the ll_root
 * container to chooseItem. unbind clears those fields, removes the click listener through the
 * stored container and releases the target. A missing id makes the constructor fail at once, and
 * unbind throws when the binding is already released.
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

public class SearchResultAdapter$FoodHolder_ViewBinding<T extends SearchResultAdapter.FoodHolder> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public SearchResultAdapter$FoodHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'chooseItem'");
    // Kept so unbind detaches the listener from ll_root itself.
    viewSource = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvTitle = null;
    target.mTvBrand = null;
    target.mIvNext = null;
    target.mTvDetail = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
