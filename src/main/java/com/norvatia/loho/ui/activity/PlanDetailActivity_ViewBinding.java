/*
 * Butter Knife binding for PlanDetailActivity. The constructor finds each bound view id in the
 * source view, checks its type and stores it in the matching field. It also makes the add-plan
 * button call joinPlan through a debounced listener. unbind clears every field and that listener,
 * and a second call throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class PlanDetailActivity_ViewBinding<T extends PlanDetailActivity> implements Unbinder {
  protected T target;

  private View joinPlanView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
   * missing from the layout or a view has the wrong type. A layout change can therefore fail here,
   * at bind time.
   */
  @UiThread
  public PlanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    View view;
    // One lookup serves both the mBtnAddPlan field and the joinPlan click. The view is kept in
    // joinPlanView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_plan, "field 'mBtnAddPlan' and method 'joinPlan'");
    target.mBtnAddPlan = Utils.castView(view, R.id.btn_add_plan, "field 'mBtnAddPlan'", Button.class);
    joinPlanView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so a quick double tap runs joinPlan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinPlan();
      }
    });
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'mScoreView'", ScrollView.class);
    target.mIvThemeCover = Utils.findRequiredViewAsType(source, R.id.iv_theme_cover, "field 'mIvThemeCover'", RatioImageView.class);
    target.mTvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'mTvPlanTitle'", TextView.class);
    target.mTvPlanDays = Utils.findRequiredViewAsType(source, R.id.tv_plan_days, "field 'mTvPlanDays'", TextView.class);
    target.mTvPlanPaymentCommon = Utils.findRequiredViewAsType(source, R.id.tv_plan_paymentCommon, "field 'mTvPlanPaymentCommon'", TextView.class);
    target.mFlContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'mFlContain'", FrameLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mBtnAddPlan = null;
    target.mScoreView = null;
    target.mIvThemeCover = null;
    target.mTvPlanTitle = null;
    target.mTvPlanDays = null;
    target.mTvPlanPaymentCommon = null;
    target.mFlContain = null;
    target.mTvTag = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    joinPlanView.setOnClickListener(null);
    joinPlanView = null;

    this.target = null;
  }
}
