/*
 * Connects ReportOfManualActivity's eight view fields to views in an inflated layout and clears
 * them again. The constructor looks up each id in source and assigns the typed view to target.
 * unbind nulls the same fields, and it may run only once per binding.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ReportOfManualActivity_ViewBinding<T extends ReportOfManualActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is nulled by unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public ReportOfManualActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or is not of the given class.
    // The quoted field name is used in that error message.
    target.mTvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'mTvBodyWeight'", TextView.class);
    target.mLlBodyWeight = Utils.findRequiredViewAsType(source, R.id.ll_body_weight, "field 'mLlBodyWeight'", LinearLayout.class);
    target.mTvBodyBust = Utils.findRequiredViewAsType(source, R.id.tv_body_bust, "field 'mTvBodyBust'", TextView.class);
    target.mLlBodyBust = Utils.findRequiredViewAsType(source, R.id.ll_body_bust, "field 'mLlBodyBust'", LinearLayout.class);
    target.mTvBodyWaist = Utils.findRequiredViewAsType(source, R.id.tv_body_waist, "field 'mTvBodyWaist'", TextView.class);
    target.mLlBodyWaist = Utils.findRequiredViewAsType(source, R.id.ll_body_waist, "field 'mLlBodyWaist'", LinearLayout.class);
    target.mTvBodyHipline = Utils.findRequiredViewAsType(source, R.id.tv_body_hipline, "field 'mTvBodyHipline'", TextView.class);
    target.mLlBodyHipline = Utils.findRequiredViewAsType(source, R.id.ll_body_hipline, "field 'mLlBodyHipline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the view references so the activity no longer points at its views once unbound.
    target.mTvBodyWeight = null;
    target.mLlBodyWeight = null;
    target.mTvBodyBust = null;
    target.mLlBodyBust = null;
    target.mTvBodyWaist = null;
    target.mLlBodyWaist = null;
    target.mTvBodyHipline = null;
    target.mLlBodyHipline = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
