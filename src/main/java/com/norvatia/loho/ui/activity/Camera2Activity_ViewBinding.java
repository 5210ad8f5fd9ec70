/*
 * Connects Camera2Activity's fields to views by id. Taps on the capture and album texts go to
 * doCapture and doAlbum through debouncing listeners. unbind clears the fields, drops both
 * listeners and throws if run a second time.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.surfaceView.MaskSurfaceView;

public class Camera2Activity_ViewBinding<T extends Camera2Activity> implements Unbinder {
  protected T target;

  /**
   * The capture and album views are kept only so that unbind can detach their listeners.
   */
  private View captureView;

  private View albumView;

  @UiThread
  public Camera2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", MaskSurfaceView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each clickable view is looked up once and then used both for the field and for its click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_capture, "field 'mTvCapture' and method 'doCapture'");
    target.mTvCapture = Utils.castView(view, R.id.tv_capture, "field 'mTvCapture'", TextView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'mTvAlbum' and method 'doAlbum'");
    target.mTvAlbum = Utils.castView(view, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAlbum();
      }
    });
    // mView is bound as a plain View, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of failing on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceView = null;
    target.mToolbar = null;
    target.mTvCapture = null;
    target.mTvAlbum = null;
    target.mView = null;

    captureView.setOnClickListener(null);
    captureView = null;
    albumView.setOnClickListener(null);
    albumView = null;

    this.target = null;
  }
}
