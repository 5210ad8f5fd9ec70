/*
 * Fills MyPlanActivity's toolbar, tab layout and pager fields from the given root view. It fills
 * mTitles from the kdx_my_plan_titles string array in that view's resources. unbind sets the three
 * view fields to null but leaves mTitles in place, and a second unbind throws
 * IllegalStateException.
 */
package com.norvatia.loho.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CustomViewPager;

public class MyPlanActivity_ViewBinding<T extends MyPlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);

    // Titles come from the source view's resources, so they follow that context's configuration,
    // such as its locale.
    Resources res = source.getResources();
    target.mTitles = res.getStringArray(R.array.kdx_my_plan_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // mTitles is not cleared here; only view references are released.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
