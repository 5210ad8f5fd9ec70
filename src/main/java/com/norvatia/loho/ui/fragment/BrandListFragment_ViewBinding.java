/*
 * Adds the tip-letter TextView and the SideBar of BrandListFragment to the base search-guide
 * binding. It binds them after the base views and clears them in unbind.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.SideBar;

public class BrandListFragment_ViewBinding<T extends BrandListFragment> extends BaseSearchGuideFragment_ViewBinding<T> {
  @UiThread
  public BrandListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvTipsLetter = Utils.findRequiredViewAsType(source, R.id.tv_tips_letter, "field 'mTvTipsLetter'", TextView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind(), so these two fields can still be cleared
    // afterwards, even if the superclass drops its own reference.
    T target = this.target;
    super.unbind();

    target.mTvTipsLetter = null;
    target.mSidebar = null;
  }
}
