/*
 * Binds ReportOfMirrorActivity's thirteen TextView fields to views found by id in an inflated
 * layout, and clears them on unbind. The constructor fills every field from source, and unbind
 * nulls the same set in the same order. unbind then drops target so that a second call is
 * detected.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

/**
 * Works as the Unbinder for one ReportOfMirrorActivity instance. Its lifetime runs from
 * construction until unbind.
 */
public class ReportOfMirrorActivity_ViewBinding<T extends ReportOfMirrorActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards, which unbind uses as its "already
   * cleared" signal.
   */
  protected T target;

  /**
   * Must run on the UI thread, where the views in source are owned.
   */
  @UiThread
  public ReportOfMirrorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not a TextView. The quoted
    // field name is included in that failure message.
    target.mTvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'mTvBodyWeight'", TextView.class);
    target.mTvBodyFatRate = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_rate, "field 'mTvBodyFatRate'", TextView.class);
    target.mTvVisceraFatIndex = Utils.findRequiredViewAsType(source, R.id.tv_viscera_fat_index, "field 'mTvVisceraFatIndex'", TextView.class);
    target.mTvBodyBust = Utils.findRequiredViewAsType(source, R.id.tv_body_bust, "field 'mTvBodyBust'", TextView.class);
    target.mTvBodyWaist = Utils.findRequiredViewAsType(source, R.id.tv_body_waist, "field 'mTvBodyWaist'", TextView.class);
    target.mTvBodyHipline = Utils.findRequiredViewAsType(source, R.id.tv_body_hipline, "field 'mTvBodyHipline'", TextView.class);
    target.mTvBodyWater = Utils.findRequiredViewAsType(source, R.id.tv_body_water, "field 'mTvBodyWater'", TextView.class);
    target.mTvProtein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'mTvProtein'", TextView.class);
    target.mTvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'mTvBodyFat'", TextView.class);
    target.mTvSkeleton = Utils.findRequiredViewAsType(source, R.id.tv_skeleton, "field 'mTvSkeleton'", TextView.class);
    target.mTvBasalMetabolicRate = Utils.findRequiredViewAsType(source, R.id.tv_basal_metabolic_rate, "field 'mTvBasalMetabolicRate'", TextView.class);
    target.mTvStandardWeight = Utils.findRequiredViewAsType(source, R.id.tv_standard_weight, "field 'mTvStandardWeight'", TextView.class);
    target.mTvHealthGrade = Utils.findRequiredViewAsType(source, R.id.tv_health_grade, "field 'mTvHealthGrade'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind by throwing IllegalStateException once target has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the views be released even if the activity itself outlives
    // them.
    target.mTvBodyWeight = null;
    target.mTvBodyFatRate = null;
    target.mTvVisceraFatIndex = null;
    target.mTvBodyBust = null;
    target.mTvBodyWaist = null;
    target.mTvBodyHipline = null;
    target.mTvBodyWater = null;
    target.mTvProtein = null;
    target.mTvBodyFat = null;
    target.mTvSkeleton = null;
    target.mTvBasalMetabolicRate = null;
    target.mTvStandardWeight = null;
    target.mTvHealthGrade = null;

    // Set last, after every field is cleared, so the guard above reflects a completed unbind.
    this.target = null;
  }
}
