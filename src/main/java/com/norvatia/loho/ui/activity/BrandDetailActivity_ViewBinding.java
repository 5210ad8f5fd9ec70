/*
 * Connects BrandDetailActivity's annotated fields to views found by id under the given root.
 * Clicks on the toolbar menu badge go to upData through a debouncing listener. unbind nulls those
 * fields and detaches the listener, and it may run only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleTextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> implements Unbinder {
  /**
   * Kept so that unbind can clear the same activity's fields; set to null afterwards to mark the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the click listener it set.
   */
  private View toolbarMenuView;

  @UiThread
  public BrandDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    // The badge view is looked up once because it serves both as a field and as the click source
    // for upData.
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'mToolbarMenu' and method 'upData'");
    target.mToolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'mToolbarMenu'", CircleTextView.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upData();
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the nulled click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecycleView = null;
    target.mToolbarMenu = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvCount = null;
    target.mToolbarTitle = null;

    // Dropping the listener releases its reference to the activity.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;

    this.target = null;
  }
}
