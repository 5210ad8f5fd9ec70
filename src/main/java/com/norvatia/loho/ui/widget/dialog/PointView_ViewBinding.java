/*
 * Binds PointView's four dot images and their container by id into its fields, and nulls them in
 * unbind. It keeps no views of its own, since none gets a click listener.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PointView_ViewBinding<T extends PointView> implements Unbinder {
	protected T target;

	@UiThread
	public PointView_ViewBinding(T target, View source) {
		this.target = target;

		target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
		target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
		target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
		target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
		// All five ids are required; if the inflated layout lacks any of them, or one has another
		// type, binding throws IllegalStateException.
		target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, since target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIv1 = null;
		target.mIv2 = null;
		target.mIv3 = null;
		target.mIv4 = null;
		target.mLlContain = null;

		this.target = null;
	}
}
