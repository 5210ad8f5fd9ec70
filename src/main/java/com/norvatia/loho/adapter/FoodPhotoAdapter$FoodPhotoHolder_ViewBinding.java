/*
 * Resolves the photo and name views of one food cell into its holder's fields and nulls them on
 * unbind; a second unbind throws because target is already null.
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

public class FoodPhotoAdapter$FoodPhotoHolder_ViewBinding<T extends FoodPhotoAdapter.FoodPhotoHolder>
    implements Unbinder {

  protected T target;

  @UiThread
  public FoodPhotoAdapter$FoodPhotoHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so these ids must exist in the cell layout the food adapter
    // inflates.
    target.mIvFoodPhoto = Utils.findRequiredViewAsType(source, R.id.iv_food_photo, "field 'mIvFoodPhoto'", ImageView.class);
    target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFoodPhoto = null;
    target.mTvFoodName = null;

    this.target = null;
  }
}
