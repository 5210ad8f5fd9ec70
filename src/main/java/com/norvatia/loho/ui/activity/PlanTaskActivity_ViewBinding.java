/*
 * Looks up PlanTaskActivity's five required views by id in source and stores them in the target's
 * fields. unbind nulls those fields and then the target. No click listeners are attached, so there
 * is nothing else to detach.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class PlanTaskActivity_ViewBinding<T extends PlanTaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given class, and the description
    // string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    target.mIvThemeCover = Utils.findRequiredViewAsType(source, R.id.iv_theme_cover, "field 'mIvThemeCover'", RatioImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mTabLayout = null;
    target.mLlContain = null;
    target.mIvThemeCover = null;

    this.target = null;
  }
}
