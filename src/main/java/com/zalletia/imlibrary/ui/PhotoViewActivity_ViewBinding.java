/*
 * Binds PhotoViewActivity's photo view and routes its clicks to finishActivity through a
 * debouncing listener. unbind removes the listener and clears the view field.
 */
package com.zalletia.imlibrary.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View clickView;

  @UiThread
  public PhotoViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. It fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'mPhotoView' and method 'finishActivity'");
    target.mPhotoView = Utils.castView(view, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
