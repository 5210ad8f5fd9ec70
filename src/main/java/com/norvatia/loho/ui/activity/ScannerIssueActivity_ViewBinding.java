/*
 * Connects a ScannerIssueActivity to its layout. The constructor stores four plain views and two
 * clickable ones in the activity's fields, and wires taps on the finish button to uploadFood and
 * taps on the people-count text to selectNum. unbind clears those fields and listeners once and
 * refuses a second call.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.EatTimeView;

public class ScannerIssueActivity_ViewBinding<T extends ScannerIssueActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can still reach the view after the activity's field has been nulled.
   */
  private View toolbarFinishView;

  private View tvPeopleNumView;

  @UiThread
  public ScannerIssueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the quoted field name in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mEtimeView = Utils.findRequiredViewAsType(source, R.id.etime_view, "field 'mEtimeView'", EatTimeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_finish, "field 'mToolbarFinish' and method 'uploadFood'");
    target.mToolbarFinish = Utils.castView(view, R.id.toolbar_finish, "field 'mToolbarFinish'", TextView.class);
    toolbarFinishView = view;
    // Debounced, so a quick double tap runs uploadFood once and does not send the records twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum' and method 'selectNum'");
    target.mTvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    tvPeopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecycleView = null;
    target.mEtimeView = null;
    target.mToolbarFinish = null;
    target.mTvPeopleNum = null;

    // Detaching the listeners ends the anonymous classes' hold on the activity.
    toolbarFinishView.setOnClickListener(null);
    toolbarFinishView = null;
    tvPeopleNumView.setOnClickListener(null);
    tvPeopleNumView = null;

    this.target = null;
  }
}
