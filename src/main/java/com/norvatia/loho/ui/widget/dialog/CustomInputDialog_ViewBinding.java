/*
 * Wires CustomInputDialog's three views for ButterKnife.bind, which CustomInputDialog.init calls.
 * The constructor looks up each required view in source, casts it into the matching field of the
 * target, and attaches a debouncing click listener that calls the matching handler. Clicked views
 * are kept in fields so that unbind can detach their listeners, clear the target's fields and drop
 * the target. unbind can succeed only once.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class CustomInputDialog_ViewBinding<T extends CustomInputDialog> implements Unbinder {
	/**
	 * The dialog whose fields are filled; unbind sets it to null, which makes a second unbind
	 * throw.
	 */
	protected T target;

	/**
	 * Held only so unbind can remove this view's click listener.
	 */
	private View view2131689968;

	private View view2131689981;

	private View view2131689982;

	@UiThread
	public CustomInputDialog_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with this description in its message if the id is absent from
		// source; the same view is then cast to the field's type and stored.
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'doClose'");
		target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
		view2131689968 = view;
		// DebouncingOnClickListener ignores a click that arrives before the previous one has been
		// cleared, so rapid taps don't run doClose twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.doClose();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_by_self, "field 'mTvBySelf' and method 'recordBySelf'");
		target.mTvBySelf = Utils.castView(view, R.id.tv_by_self, "field 'mTvBySelf'", TextView.class);
		view2131689981 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.recordBySelf();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_by_mirror, "field 'mTvByMirror' and method 'connectMirror'");
		target.mTvByMirror = Utils.castView(view, R.id.tv_by_mirror, "field 'mTvByMirror'", TextView.class);
		view2131689982 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.connectMirror();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind fails loudly here instead of dereferencing the nulled views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIvClose = null;
		target.mTvBySelf = null;
		target.mTvByMirror = null;

		// Listeners are removed so the views stop holding the anonymous classes that capture
		// target.
		view2131689968.setOnClickListener(null);
		view2131689968 = null;
		view2131689981.setOnClickListener(null);
		view2131689981 = null;
		view2131689982.setOnClickListener(null);
		view2131689982 = null;

		this.target = null;
	}
}
