/*
 * Copies ScannerMirrorActivity's six bound views from the inflated layout into its fields when
 * ButterKnife.bind runs, and unbind nulls them again.
 */
package com.norvatia.loho.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ScannerMirrorActivity_ViewBinding<T extends ScannerMirrorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScannerMirrorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has the wrong type, so the layout must contain all six ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", FrameLayout.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    target.mFlLine = Utils.findRequiredViewAsType(source, R.id.fl_line, "field 'mFlLine'", FrameLayout.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mContentFrame = null;
    target.mIvLine = null;
    target.mFlLine = null;
    target.mViewTop = null;
    target.mViewBottom = null;

    // Dropping target keeps this binding from holding the activity after it is unbound.
    this.target = null;
  }
}
