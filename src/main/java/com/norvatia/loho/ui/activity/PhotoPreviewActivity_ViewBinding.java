/*
 * Binds a PhotoPreviewActivity to its layout. The photo view, toolbar and title are looked up and
 * stored, and the retake and accept buttons are stored and wired to doRecapture and doEnsure
 * through debouncing listeners. Each button view is also kept in its own field so unbind can
 * detach its listener after clearing the activity's fields. unbind may run only once; a second
 * call finds target null and throws IllegalStateException.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PhotoPreviewActivity_ViewBinding<T extends PhotoPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Retake button, held so unbind can remove its listener.
   */
  private View recaptureView;

  /**
   * Accept button, held so unbind can remove its listener.
   */
  private View ensureView;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recapture, "field 'mBtnRecapture' and method 'doRecapture'");
    target.mBtnRecapture = Utils.castView(view, R.id.btn_recapture, "field 'mBtnRecapture'", ImageView.class);
    recaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRecapture();
      }
    });
    // view is reused for the second button, so recaptureView must already hold the first one.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mBtnEnsure' and method 'doEnsure'");
    target.mBtnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'mBtnEnsure'", ImageView.class);
    ensureView = view;
    // Debouncing drops rapid repeat taps, so a single press runs doEnsure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doEnsure();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mBtnRecapture = null;
    target.mBtnEnsure = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;

    // Listeners are removed through the held views because the target's fields were just set to
    // null.
    recaptureView.setOnClickListener(null);
    recaptureView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
