/*
 * Wires PlanPrepareActivity's views and click handlers to the layout and releases them on unbind.
 * The constructor looks up each required view by id in source and stores it in the matching target
 * field. It also attaches debounced click listeners that forward the start-time label to
 * selectTime and the start button to startPlan. The two clicked views are kept in fields so unbind
 * can detach their listeners after it clears every target field.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PlanPrepareActivity_ViewBinding<T extends PlanPrepareActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View startTimeView;

  private View startPlanView;

  @UiThread
  public PlanPrepareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'selectTime'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap doesn't open two
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.mTvStartSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_start_suggestion, "field 'mTvStartSuggestion'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvAssessSuggest = Utils.findRequiredViewAsType(source, R.id.tv_assess_suggest, "field 'mTvAssessSuggest'", TextView.class);
    target.mTvWeightChangeDes = Utils.findRequiredViewAsType(source, R.id.tv_weight_change_des, "field 'mTvWeightChangeDes'", TextView.class);
    target.mTvWeightChange = Utils.findRequiredViewAsType(source, R.id.tv_weight_change, "field 'mTvWeightChange'", TextView.class);
    target.mTvRecomCalories = Utils.findRequiredViewAsType(source, R.id.tv_recom_calories, "field 'mTvRecomCalories'", TextView.class);
    target.mTvRecomCaloriesDiff = Utils.findRequiredViewAsType(source, R.id.tv_recom_calories_diff, "field 'mTvRecomCaloriesDiff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_plan, "field 'mBtnStartPlan' and method 'startPlan'");
    target.mBtnStartPlan = Utils.castView(view, R.id.btn_start_plan, "field 'mBtnStartPlan'", Button.class);
    startPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPlan();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStartTime = null;
    target.mTvStartSuggestion = null;
    target.mTvWeight = null;
    target.mTvHeight = null;
    target.mTvAssessSuggest = null;
    target.mTvWeightChangeDes = null;
    target.mTvWeightChange = null;
    target.mTvRecomCalories = null;
    target.mTvRecomCaloriesDiff = null;
    target.mBtnStartPlan = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that point at target.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    startPlanView.setOnClickListener(null);
    startPlanView = null;

    this.target = null;
  }
}
