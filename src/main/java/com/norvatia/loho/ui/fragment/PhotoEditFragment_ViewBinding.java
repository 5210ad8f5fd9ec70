/*
 * Binds the photo ImageView and the name EditText of a PhotoEditFragment from its root view, and
 * in unbind nulls both fields; there are no click handlers. A second unbind throws because the
 * target is cleared at the end of the first.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PhotoEditFragment_ViewBinding<T extends PhotoEditFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoEditFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mEtPhotoName = Utils.findRequiredViewAsType(source, R.id.et_photo_name, "field 'mEtPhotoName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mEtPhotoName = null;

    this.target = null;
  }
}
