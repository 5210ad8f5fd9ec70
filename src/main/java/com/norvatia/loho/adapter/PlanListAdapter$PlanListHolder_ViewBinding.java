/*
 * Binds a plan card holder to its layout. Five display views and the card container are looked up
 * by id into the holder's fields. The card container also gets a debounced click listener that
 * calls onItemClick. unbind clears the fields and listener once; a second call throws.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class PlanListAdapter$PlanListHolder_ViewBinding<T extends PlanListAdapter.PlanListHolder> implements Unbinder {
  protected T target;

  private View cardView;

  @UiThread
  public PlanListAdapter$PlanListHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPlanCover = Utils.findRequiredViewAsType(source, R.id.iv_plan_cover, "field 'mIvPlanCover'", RatioImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'mTvPlanTitle'", TextView.class);
    target.mTvPlanDays = Utils.findRequiredViewAsType(source, R.id.tv_plan_days, "field 'mTvPlanDays'", TextView.class);
    target.mTvPlanPaymentCommon = Utils.findRequiredViewAsType(source, R.id.tv_plan_paymentCommon, "field 'mTvPlanPaymentCommon'", TextView.class);
    // A single lookup serves both the mCardView field and the click handler, so the message names
    // both.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView' and method 'onItemClick'");
    // castView throws if the card_view view is not a FrameLayout.
    target.mCardView = Utils.castView(view, R.id.card_view, "field 'mCardView'", FrameLayout.class);
    // Kept apart from target.mCardView because unbind nulls that field first and still needs the
    // view to remove its listener.
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPlanCover = null;
    target.mTvTag = null;
    target.mTvPlanTitle = null;
    target.mTvPlanDays = null;
    target.mTvPlanPaymentCommon = null;
    target.mCardView = null;

    cardView.setOnClickListener(null);
    cardView = null;
    this.target = null;
  }
}
