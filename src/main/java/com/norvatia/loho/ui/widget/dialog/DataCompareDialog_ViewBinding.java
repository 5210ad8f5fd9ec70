/*
 * Binds DataCompareDialog's pager, close button and dot view by id, and attaches a debouncing
 * click listener that calls doClose. It also fills mTitles from a string array resource. unbind
 * nulls the three view fields, detaches the listener and drops the target, but leaves mTitles set.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CustomViewPager;

public class DataCompareDialog_ViewBinding<T extends DataCompareDialog> implements Unbinder {
	protected T target;

	private View view2131689968;

	@UiThread
	public DataCompareDialog_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType looks up and casts in one step; only the close button is kept in
		// a field here, because it is the only view given a listener.
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'doClose'");
		target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
		view2131689968 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.doClose();
			}
		});
		target.mPointView = Utils.findRequiredViewAsType(source, R.id.point_view, "field 'mPointView'", PointView.class);

		// The array is resolved through the source view's resources at bind time.
		Resources res = source.getResources();
		target.mTitles = res.getStringArray(R.array.kdx_main_titles);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, before the null view field below would be used.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mViewPager = null;
		target.mIvClose = null;
		target.mPointView = null;

		view2131689968.setOnClickListener(null);
		view2131689968 = null;

		this.target = null;
	}
}
