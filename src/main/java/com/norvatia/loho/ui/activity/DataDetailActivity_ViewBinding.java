/*
 * Butter Knife binding for DataDetailActivity: the constructor finds the required view pager and
 * tab layout in the source view and loads the title string array from its resources. unbind clears
 * the two view fields and forgets the activity, but leaves the loaded titles in place.
 */
package com.norvatia.loho.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CustomViewPager;

public class DataDetailActivity_ViewBinding<T extends DataDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    Resources res = source.getResources();
    // The titles are read once at bind time, so later resource changes do not reach them until the
    // activity is bound again.
    target.mTitles = res.getStringArray(R.array.kdx_data_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
