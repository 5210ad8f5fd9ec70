/*
 * Binds the PhotoView of a PhotoFragment and routes its clicks through a debouncing listener to
 * finishPage. The same view object is kept in photoViewClickView so unbind can remove the listener
 * after nulling the target field. unbind may run once; a second call throws IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
  protected T target;

  private View photoViewClickView;

  @UiThread
  public PhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'mPhotoView' and method 'finishPage'");
    target.mPhotoView = Utils.castView(view, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    photoViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoView = null;

    // Removing the listener releases the anonymous class that holds the target fragment.
    photoViewClickView.setOnClickListener(null);
    photoViewClickView = null;

    this.target = null;
  }
}
