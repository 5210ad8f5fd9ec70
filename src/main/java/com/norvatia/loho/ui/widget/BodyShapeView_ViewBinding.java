/*
 * Assigns each of BodyShapeView's eleven annotated view fields from the inflated widget layout,
 * and clears them all again in unbind(). There are no click handlers, so unbinding only nulls
 * fields and the target, and a second unbind() throws IllegalStateException.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class BodyShapeView_ViewBinding<T extends BodyShapeView> implements Unbinder {
  protected T target;

  @UiThread
  public BodyShapeView_ViewBinding(T target, View source) {
    // The target is kept for unbind(); setting it to null later marks the binding as cleared.
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not the requested class.
    // The field description goes into that message, so a layout mismatch fails at bind time rather
    // than at first use.
    target.mTvBodyShape = Utils.findRequiredViewAsType(source, R.id.tv_body_shape, "field 'mTvBodyShape'", TextView.class);
    target.mTvBodyBust = Utils.findRequiredViewAsType(source, R.id.tv_body_bust, "field 'mTvBodyBust'", TextView.class);
    target.mTvBodyWaist = Utils.findRequiredViewAsType(source, R.id.tv_body_waist, "field 'mTvBodyWaist'", TextView.class);
    target.mTvBodyHipline = Utils.findRequiredViewAsType(source, R.id.tv_body_hipline, "field 'mTvBodyHipline'", TextView.class);
    target.mTvShoulderWidth = Utils.findRequiredViewAsType(source, R.id.tv_shoulder_width, "field 'mTvShoulderWidth'", TextView.class);
    target.mTvBodyHeight = Utils.findRequiredViewAsType(source, R.id.tv_body_height, "field 'mTvBodyHeight'", TextView.class);
    target.mTvLegLength = Utils.findRequiredViewAsType(source, R.id.tv_leg_length, "field 'mTvLegLength'", TextView.class);
    target.mIvBodyShape = Utils.findRequiredViewAsType(source, R.id.iv_body_shape, "field 'mIvBodyShape'", ImageView.class);
    // The three label views are bound like the value views; BodyShapeView recolours them in pairs
    // with bust, waist and hipline.
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextView6'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBodyShape = null;
    target.mTvBodyBust = null;
    target.mTvBodyWaist = null;
    target.mTvBodyHipline = null;
    target.mTvShoulderWidth = null;
    target.mTvBodyHeight = null;
    target.mTvLegLength = null;
    target.mIvBodyShape = null;
    target.mTextView5 = null;
    target.mTextView6 = null;
    target.mTextView7 = null;

    this.target = null;
  }
}
