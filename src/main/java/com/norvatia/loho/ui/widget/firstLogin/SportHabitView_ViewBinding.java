/*
 * Binds SportHabitView's heading, four rows and eight row texts from the inflated layout and
 * routes clicks on each row to selectHabit1 through selectHabit4. Only the four rows receive click
 * listeners; the texts are plain field lookups. The row views are kept in their own fields so
 * unbind can detach the listeners, after which it clears every target field and the target itself.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SportHabitView_ViewBinding<T extends SportHabitView> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_sport1 row for unbind; the next three fields hold ll_sport2, ll_sport3 and
   * ll_sport4 in that order.
   */
  private View view2131690315;

  private View view2131690317;

  private View view2131690319;

  private View view2131690322;

  @UiThread
  public SportHabitView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a wrong view type throws, so all thirteen ids
    // must be present under source.
    target.mTvSportHabit = Utils.findRequiredViewAsType(source, R.id.tv_sport_habit, "field 'mTvSportHabit'", TextView.class);
    // Each row is found once as a plain View, cast to LinearLayout for the field and kept uncast
    // for the listener; the message names both the field and the method, so a failure points at
    // either.
    view = Utils.findRequiredView(source, R.id.ll_sport1, "field 'mLlSport1' and method 'selectHabit1'");
    target.mLlSport1 = Utils.castView(view, R.id.ll_sport1, "field 'mLlSport1'", LinearLayout.class);
    view2131690315 = view;
    // The debounced listener ignores clicks that arrive before it is re-enabled after the previous
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHabit1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport2, "field 'mLlSport2' and method 'selectHabit2'");
    target.mLlSport2 = Utils.castView(view, R.id.ll_sport2, "field 'mLlSport2'", LinearLayout.class);
    view2131690317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHabit2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport3, "field 'mLlSport3' and method 'selectHabit3'");
    target.mLlSport3 = Utils.castView(view, R.id.ll_sport3, "field 'mLlSport3'", LinearLayout.class);
    view2131690319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHabit3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport4, "field 'mLlSport4' and method 'selectHabit4'");
    target.mLlSport4 = Utils.castView(view, R.id.ll_sport4, "field 'mLlSport4'", LinearLayout.class);
    view2131690322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHabit4();
      }
    });
    // These are the texts recolored by selectHabit and recoverView; they get no listener of their
    // own.
    target.mTvHabit1 = Utils.findRequiredViewAsType(source, R.id.tv_habit1, "field 'mTvHabit1'", TextView.class);
    target.mTvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'mTvDes1'", TextView.class);
    target.mTvHabit2 = Utils.findRequiredViewAsType(source, R.id.tv_habit2, "field 'mTvHabit2'", TextView.class);
    target.mTvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'mTvDes2'", TextView.class);
    target.mTvHabit3 = Utils.findRequiredViewAsType(source, R.id.tv_habit3, "field 'mTvHabit3'", TextView.class);
    target.mTvDes3 = Utils.findRequiredViewAsType(source, R.id.tv_des3, "field 'mTvDes3'", TextView.class);
    target.mTvHabit4 = Utils.findRequiredViewAsType(source, R.id.tv_habit4, "field 'mTvHabit4'", TextView.class);
    target.mTvDes4 = Utils.findRequiredViewAsType(source, R.id.tv_des4, "field 'mTvDes4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSportHabit = null;
    target.mLlSport1 = null;
    target.mLlSport2 = null;
    target.mLlSport3 = null;
    target.mLlSport4 = null;
    target.mTvHabit1 = null;
    target.mTvDes1 = null;
    target.mTvHabit2 = null;
    target.mTvDes2 = null;
    target.mTvHabit3 = null;
    target.mTvDes3 = null;
    target.mTvHabit4 = null;
    target.mTvDes4 = null;

    // Removing the listeners drops the rows' references to the anonymous listeners, which hold the
    // target.
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131690317.setOnClickListener(null);
    view2131690317 = null;
    view2131690319.setOnClickListener(null);
    view2131690319 = null;
    view2131690322.setOnClickListener(null);
    view2131690322 = null;

    this.target = null;
  }
}
