/*
 * Butter Knife view binding for the food upload screen. It looks up each required view and assigns
 * the activity's fields. The complete button and the two photo slots also get debounced click
 * listeners that call completeUpload, shootPackFront and shootNutrient. Those three views are kept
 * in private fields, so unbind can remove their listeners after nulling the activity's fields.
 * Clearing the target makes a second unbind throw.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class UploadFoodActivity_ViewBinding<T extends UploadFoodActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are the ones given click listeners, kept so unbind can detach them.
   */
  private View toolbarCompleteView;

  private View packFrontView;

  private View nutrientsView;

  @UiThread
  public UploadFoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the field and the listener. castView throws when the view is not of
    // the expected type, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_complete, "field 'mToolbarComplete' and method 'completeUpload'");
    target.mToolbarComplete = Utils.castView(view, R.id.toolbar_complete, "field 'mToolbarComplete'", TextView.class);
    toolbarCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_packfront, "field 'mIvPackfront' and method 'shootPackFront'");
    target.mIvPackfront = Utils.castView(view, R.id.iv_packfront, "field 'mIvPackfront'", ImageView.class);
    packFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shootPackFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nutrients, "field 'mIvNutrients' and method 'shootNutrient'");
    target.mIvNutrients = Utils.castView(view, R.id.iv_nutrients, "field 'mIvNutrients'", ImageView.class);
    nutrientsView = view;
    // The debouncing listener drops rapid repeat taps, so a single tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shootNutrient();
      }
    });
    // These last two views are only assigned to fields and get no listener.
    target.mEtFoodName = Utils.findRequiredViewAsType(source, R.id.et_food_name, "field 'mEtFoodName'", EditText.class);
    target.mTvFoodCode = Utils.findRequiredViewAsType(source, R.id.tv_food_code, "field 'mTvFoodCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarComplete = null;
    target.mIvPackfront = null;
    target.mIvNutrients = null;
    target.mEtFoodName = null;
    target.mTvFoodCode = null;

    // Each listener refers to the target, so it is cleared before its view reference is dropped.
    toolbarCompleteView.setOnClickListener(null);
    toolbarCompleteView = null;
    packFrontView.setOnClickListener(null);
    packFrontView = null;
    nutrientsView.setOnClickListener(null);
    nutrientsView = null;

    this.target = null;
  }
}
