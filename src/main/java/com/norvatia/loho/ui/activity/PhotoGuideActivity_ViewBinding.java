/*
 * Binds the upload button of a PhotoGuideActivity. The constructor finds the button in source,
 * stores it in mTvUploadFood and sends its clicks to upLoadFood through a debouncing listener.
 * unbind clears the field and the listener and marks the binding cleared; calling it twice throws
 * IllegalStateException.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PhotoGuideActivity_ViewBinding<T extends PhotoGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so unbind can still reach the view to remove its listener.
   */
  private View uploadFoodView;

  @UiThread
  public PhotoGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload_food, "field 'mTvUploadFood' and method 'upLoadFood'");
    target.mTvUploadFood = Utils.castView(view, R.id.tv_upload_food, "field 'mTvUploadFood'", TextView.class);
    uploadFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upLoadFood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUploadFood = null;

    uploadFoodView.setOnClickListener(null);
    uploadFoodView = null;

    this.target = null;
  }
}
