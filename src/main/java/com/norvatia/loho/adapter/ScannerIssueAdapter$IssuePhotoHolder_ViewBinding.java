/*
 * Fills the four fields of a scanned-item holder (photo, name, amount and calorie views) from its
 * inflated row, and clears them again in unbind. Each lookup is required, so a row layout that
 * lacks any of these ids fails when binding instead of leaving a null field.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ScannerIssueAdapter$IssuePhotoHolder_ViewBinding<T extends ScannerIssueAdapter.IssuePhotoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScannerIssueAdapter$IssuePhotoHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvFoodPhoto = Utils.findRequiredViewAsType(source, R.id.iv_food_photo, "field 'mIvFoodPhoto'", ImageView.class);
    target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
    target.mTvFoodNum = Utils.findRequiredViewAsType(source, R.id.tv_food_num, "field 'mTvFoodNum'", TextView.class);
    target.mTvFoodCalorie = Utils.findRequiredViewAsType(source, R.id.tv_food_calorie, "field 'mTvFoodCalorie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released, so calling unbind twice throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFoodPhoto = null;
    target.mTvFoodName = null;
    target.mTvFoodNum = null;
    target.mTvFoodCalorie = null;

    this.target = null;
  }
}
