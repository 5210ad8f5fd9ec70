/*
 * Copies SimpleScannerActivity's toolbar, scanner frame and scan-line views from the inflated
 * layout into its fields, and unbind nulls them again.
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

public class SimpleScannerActivity_ViewBinding<T extends SimpleScannerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleScannerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFlScanner = Utils.findRequiredViewAsType(source, R.id.fl_scanner, "field 'mFlScanner'", FrameLayout.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFlScanner = null;
    target.mIvLine = null;

    this.target = null;
  }
}
