/*
 * Binds the photo holder's single image view by id when constructed and clears it in unbind.
 * unbind works once; a second call throws because target is already null.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PersonPhotoAdapter$PersonPhotoHolder_ViewBinding<T extends PersonPhotoAdapter.PersonPhotoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonPhotoAdapter$PersonPhotoHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout has no iv_photo view or that view is not an ImageView.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    this.target = null;
  }
}
