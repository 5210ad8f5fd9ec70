/*
 * Connects a PhotoActivity to its layout. The constructor looks up the pager, toolbar, title and
 * delete views in source and stores them in the activity's fields, then routes clicks on the
 * delete view to doDelete. unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException.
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

public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {
  protected T target;

  private View toolbarDeleteView;

  @UiThread
  public PhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_delete, "field 'mToolbarDelete' and method 'doDelete'");
    target.mToolbarDelete = Utils.castView(view, R.id.toolbar_delete, "field 'mToolbarDelete'", TextView.class);
    // Kept here so unbind can still remove the click listener after the target's field has been
    // cleared.
    toolbarDeleteView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarDelete = null;

    toolbarDeleteView.setOnClickListener(null);
    toolbarDeleteView = null;

    this.target = null;
  }
}
