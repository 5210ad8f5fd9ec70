/*
 * Binds QuestionPhotoActivity's pager, toolbar and toolbar labels from source. Clicks on the
 * delete label go through a debounced listener to doDelete. unbind nulls the four fields, detaches
 * the delete listener through the saved deleteView, and clears the target; a second unbind throws.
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
import com.norvatia.loho.ui.widget.CustomViewPager;

public class QuestionPhotoActivity_ViewBinding<T extends QuestionPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View deleteView;

  @UiThread
  public QuestionPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has the wrong class, and the
    // description string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Found as a plain View first, so the same reference serves both the cast into mToolbarDelete
    // and the listener setup.
    view = Utils.findRequiredView(source, R.id.toolbar_delete, "field 'mToolbarDelete' and method 'doDelete'");
    target.mToolbarDelete = Utils.castView(view, R.id.toolbar_delete, "field 'mToolbarDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDelete();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
