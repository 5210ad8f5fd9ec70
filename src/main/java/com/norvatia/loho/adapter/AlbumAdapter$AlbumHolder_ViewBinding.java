/*
 * Wires an AlbumAdapter holder to its photo image, sends taps on it to selectPhoto, and clears
 * both the field and the listener in unbind.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class AlbumAdapter$AlbumHolder_ViewBinding<T extends AlbumAdapter.AlbumHolder> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public AlbumAdapter$AlbumHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the row layout has no iv_photo view; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'selectPhoto'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
