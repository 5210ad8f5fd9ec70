/*
 * Connects PopupWindowBuilder's annotated fields and click methods to the views in its inflated
 * layout, and undoes that link in unbind. The constructor looks up each view by id and assigns
 * thirteen fields; it also attaches click listeners that call close, confirm and switchMeal. The
 * three clickable views are kept so unbind can detach their listeners. Fields are assigned
 * directly, so the bound class must stay in this package with non-private fields.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PopupWindowBuilder_ViewBinding<T extends PopupWindowBuilder> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View tvCloseView;

  private View tvConfirmView;

  private View llTitleView;

  @UiThread
  public PopupWindowBuilder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without tv_close fails here rather
    // than later in close().
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'close'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    tvCloseView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // Same debounce on confirm(), which keeps a double tap from adding two records.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
    // These views have no click handler, so each is looked up and cast to its type in one call.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mLoopScaleView = Utils.findRequiredViewAsType(source, R.id.loopScaleView, "field 'mLoopScaleView'", LoopScaleView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitchView'", SwitchEatView.class);
    // ll_title is clickable only; no field in the builder holds it.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'switchMeal'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchMeal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvClose = null;
    target.mTvConfirm = null;
    target.mTabLayout = null;
    target.mTvCount = null;
    target.mTvAll = null;
    target.mLoopScaleView = null;
    target.mTvName = null;
    target.mIvPic = null;
    target.mTvNum = null;
    target.mTvUnit = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mSwitchView = null;

    // Listeners are removed so the views no longer hold references to the builder.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;

    // Cleared last, so any failure above leaves unbind able to be called again.
    this.target = null;
  }
}
