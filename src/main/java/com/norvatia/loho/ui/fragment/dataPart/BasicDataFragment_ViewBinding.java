/*
 * Binds the tab layout and the pager through the base binding, then loads this section's tab
 * titles from resources; unbind is inherited from the base binding.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.support.annotation.UiThread;
import android.view.View;

import com.norvatia.loho.R;

public class BasicDataFragment_ViewBinding<T extends BasicDataFragment> extends BaseDataFragment_ViewBinding<T> {
	@UiThread
	public BasicDataFragment_ViewBinding(T target, View source) {
		super(target, source);

		target.mTitles = source.getResources().getStringArray(R.array.kdx_data_basic_titles);
	}
}
