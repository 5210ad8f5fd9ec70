/*
 * Binds DataCompareView's six views by id into its fields, and nulls them in unbind. No click
 * listeners are set, so the target is the only reference it keeps. Each lookup throws with its
 * field description if the id is missing or the view has another type.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DataCompareView_ViewBinding<T extends DataCompareView> implements Unbinder {
	protected T target;

	@UiThread
	public DataCompareView_ViewBinding(T target, View source) {
		this.target = target;

		// setData writes to these fields without null checks, so it depends on this constructor
		// having run first.
		target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
		target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
		target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
		target.mIvBodyPart = Utils.findRequiredViewAsType(source, R.id.iv_body_part, "field 'mIvBodyPart'", ImageView.class);
		target.mTvBodyPart = Utils.findRequiredViewAsType(source, R.id.tv_body_part, "field 'mTvBodyPart'", TextView.class);
		target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvWeek = null;
		target.mTvNum = null;
		target.mTvUnit = null;
		target.mIvBodyPart = null;
		target.mTvBodyPart = null;
		target.mTvDes = null;

		this.target = null;
	}
}
