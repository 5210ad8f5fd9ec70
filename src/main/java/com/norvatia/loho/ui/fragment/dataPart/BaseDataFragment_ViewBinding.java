/*
 * Copies the tab layout and the paging view found in a root view into a BaseDataFragment's fields,
 * and clears those fields again on unbind.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CustomViewPager;

public class BaseDataFragment_ViewBinding<T extends BaseDataFragment> implements Unbinder {
	protected T target;

	@UiThread
	public BaseDataFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if no view with the id exists or the view has another class.
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The target is set to null at the end of unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTabLayout = null;
		target.mViewPager = null;

		this.target = null;
	}
}
