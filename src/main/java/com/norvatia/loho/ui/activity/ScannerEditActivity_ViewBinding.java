/*
 * Connects a ScannerEditActivity instance to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and makes two clickable views call the
 * activity's editScanner and doNext methods. unbind reverses this once, clearing every field and
 * listener so the views no longer point back at the activity.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ScannerEditActivity_ViewBinding<T extends ScannerEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here as well as in the activity's field, because unbind nulls that field before it
   * removes this view's click listener.
   */
  private View llScannerEditView;

  private View toolbarNextView;

  @UiThread
  public ScannerEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source tree or the view has another type,
    // and the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mEtFoodName = Utils.findRequiredViewAsType(source, R.id.et_food_name, "field 'mEtFoodName'", EditText.class);
    target.mEtFoodCalorie = Utils.findRequiredViewAsType(source, R.id.et_food_calorie, "field 'mEtFoodCalorie'", EditText.class);
    target.mEtFoodNum = Utils.findRequiredViewAsType(source, R.id.et_food_num, "field 'mEtFoodNum'", EditText.class);
    // Clickable views are fetched untyped first, so the same view can be cast into the field and
    // also be given the listener.
    view = Utils.findRequiredView(source, R.id.ll_scanner_edit, "field 'mLlScannerEdit' and method 'editScanner'");
    target.mLlScannerEdit = Utils.castView(view, R.id.ll_scanner_edit, "field 'mLlScannerEdit'", LinearLayout.class);
    llScannerEditView = view;
    // The debouncing listener drops repeat taps that come before the previous click has finished
    // dispatching, so a double tap runs editScanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_next, "field 'mToolbarNext' and method 'doNext'");
    target.mToolbarNext = Utils.castView(view, R.id.toolbar_next, "field 'mToolbarNext'", TextView.class);
    toolbarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mIvPhoto = null;
    target.mEtFoodName = null;
    target.mEtFoodCalorie = null;
    target.mEtFoodNum = null;
    target.mLlScannerEdit = null;
    target.mToolbarNext = null;

    // Removing the listeners stops the views, which may outlive this binding, from holding the
    // activity through the anonymous listener classes.
    llScannerEditView.setOnClickListener(null);
    llScannerEditView = null;
    toolbarNextView.setOnClickListener(null);
    toolbarNextView = null;

    this.target = null;
  }
}
