/*
 * Binds the activity's five view fields. The constructor looks each one up by id in source and
 * casts it to its field type, and unbind clears them so the activity is no longer referenced.
 * unbind must follow the constructor and may run only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DataSpecificationActivity_ViewBinding<T extends DataSpecificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataSpecificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRgCup = Utils.findRequiredViewAsType(source, R.id.rg_cup, "field 'mRgCup'", RadioGroup.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'mTvMeasure'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvMeasureTitle = Utils.findRequiredViewAsType(source, R.id.tv_measure_title, "field 'mTvMeasureTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgCup = null;
    target.mIvPic = null;
    target.mTvMeasure = null;
    target.mTvTips = null;
    target.mTvMeasureTitle = null;

    // Clearing target last is what lets the check above detect a repeat call.
    this.target = null;
  }
}
