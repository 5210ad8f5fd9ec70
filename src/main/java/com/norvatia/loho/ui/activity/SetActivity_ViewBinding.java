/*
 * Connects the settings screen's views to a SetActivity instance. The constructor looks up six
 * views in the given root and stores five of them in the activity's fields. It also routes each
 * view's clicks to one activity method. Each clicked view is kept here as well, so that unbind can
 * detach its listener later. The constructor must run on the UI thread before the activity reads
 * those fields, and unbind can run once only, after which the activity fields are null again.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  private View viewAccountManage;

  private View viewFeedback;

  private View viewAboutLoho;

  private View viewGiveMark;

  private View viewLogOut;

  /**
   * Kept only for unbinding, because the version-check view has no matching field on the activity.
   */
  private View viewCheckVersions;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_account_manage, "field 'mBtAccountManage' and method 'goAccountManage'");
    target.mBtAccountManage = Utils.castView(view, R.id.bt_account_manage, "field 'mBtAccountManage'", TextView.class);
    viewAccountManage = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid repeated taps are not all forwarded to goAccountManage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccountManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'mBtnFeedback' and method 'goFeedBack'");
    target.mBtnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'mBtnFeedback'", TextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_loho, "field 'mTvAboutLoho' and method 'goLoho'");
    target.mTvAboutLoho = Utils.castView(view, R.id.tv_about_loho, "field 'mTvAboutLoho'", TextView.class);
    viewAboutLoho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLoho();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_mark, "field 'mTvGiveMark' and method 'goMark'");
    target.mTvGiveMark = Utils.castView(view, R.id.tv_give_mark, "field 'mTvGiveMark'", TextView.class);
    viewGiveMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'mTvLogOut' and method 'doLogOut'");
    target.mTvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'mTvLogOut'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogOut();
      }
    });
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_check_version, "method 'checkVersions'");
    viewCheckVersions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtAccountManage = null;
    target.mBtnFeedback = null;
    target.mTvAboutLoho = null;
    target.mTvGiveMark = null;
    target.mTvLogOut = null;

    // Removing each listener releases the anonymous listener, which captures the activity.
    viewAccountManage.setOnClickListener(null);
    viewAccountManage = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAboutLoho.setOnClickListener(null);
    viewAboutLoho = null;
    viewGiveMark.setOnClickListener(null);
    viewGiveMark = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewCheckVersions.setOnClickListener(null);
    viewCheckVersions = null;

    this.target = null;
  }
}
