/*
 * Binds the views of a body-data screen into fields of the target fragment, and wires taps on
 * fifteen of those views to fragment methods. The constructor finds each view in source by id,
 * casts it to the field's type and stores it on target. For each clickable view it also keeps its
 * own reference and sets a debounced listener. unbind reverses this: it nulls every target field,
 * detaches each saved listener and then drops target, so it can run once per binding; a second
 * call throws.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.MultiSwipeRefreshLayout;

public class BodyBasicDataFragment_ViewBinding<T extends BodyBasicDataFragment> implements Unbinder {
  /**
   * The fragment being bound, protected so subclass bindings can read it; null once unbind has
   * run, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as in target's fields so that unbind can still reach
   * them to detach listeners after the target fields are nulled; each listener captures target.
   */
  private View healthGradeView;

  private View bodyWeightView;

  private View bodyFatRateView;

  private View visceraFatIndexView;

  private View bodyBustView;

  private View bodyWaistView;

  private View bodyHiplineView;

  private View bodyWaterView;

  private View proteinView;

  private View bodyFatView;

  private View skeletonView;

  private View historyReportView;

  private View recordSelfView;

  private View connectMirrorView;

  private View healthSuggestView;

  /**
   * source must be the root that holds the inflated layout and must be used on the UI thread.
   * Every lookup is required, so a missing id or a view of another type throws
   * IllegalStateException while binding. The quoted description names the field, so the fragment
   * never gets a silent null field.
   */
  @UiThread
  public BodyBasicDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for views that are both a field and a click target: each is found
    // once, cast for the field, saved for unbind, then given its listener.
    View view;
    target.mTvLastRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_last_record_date, "field 'mTvLastRecordDate'", TextView.class);
    // The description names both the field and the handler, so a failure message shows which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.tv_health_grade, "field 'mTvHealthGrade' and method 'showReportDetails'");
    target.mTvHealthGrade = Utils.castView(view, R.id.tv_health_grade, "field 'mTvHealthGrade'", TextView.class);
    healthGradeView = view;
    // The debouncing listener drops taps that arrive before an earlier debounced tap has been
    // handled; doClick ignores v and always calls the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showReportDetails();
      }
    });
    target.mTvBodyShape = Utils.findRequiredViewAsType(source, R.id.tv_body_shape, "field 'mTvBodyShape'", TextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mTvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'mTvBodyWeight'", TextView.class);
    // Each metric row follows this pattern: the LinearLayout row is the tap target, while the
    // TextView bound just before it only shows the value.
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "field 'mLlBodyWeight' and method 'bodyWeight'");
    target.mLlBodyWeight = Utils.castView(view, R.id.ll_body_weight, "field 'mLlBodyWeight'", LinearLayout.class);
    bodyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyWeight();
      }
    });
    target.mTvBodyFatRate = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_rate, "field 'mTvBodyFatRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_body_fat_rate, "field 'mLlBodyFatRate' and method 'bodyFatRate'");
    target.mLlBodyFatRate = Utils.castView(view, R.id.ll_body_fat_rate, "field 'mLlBodyFatRate'", LinearLayout.class);
    bodyFatRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyFatRate();
      }
    });
    target.mTvVisceraFatIndex = Utils.findRequiredViewAsType(source, R.id.tv_viscera_fat_index, "field 'mTvVisceraFatIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_viscera_fat_index, "field 'mLlVisceraFatIndex' and method 'visceraFatIndex'");
    target.mLlVisceraFatIndex = Utils.castView(view, R.id.ll_viscera_fat_index, "field 'mLlVisceraFatIndex'", LinearLayout.class);
    visceraFatIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.visceraFatIndex();
      }
    });
    target.mTvBodyBust = Utils.findRequiredViewAsType(source, R.id.tv_body_bust, "field 'mTvBodyBust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_body_bust, "field 'mLlBodyBust' and method 'bodyBust'");
    target.mLlBodyBust = Utils.castView(view, R.id.ll_body_bust, "field 'mLlBodyBust'", LinearLayout.class);
    bodyBustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyBust();
      }
    });
    target.mTvBodyWaist = Utils.findRequiredViewAsType(source, R.id.tv_body_waist, "field 'mTvBodyWaist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_body_waist, "field 'mLlBodyWaist' and method 'bodyWaist'");
    target.mLlBodyWaist = Utils.castView(view, R.id.ll_body_waist, "field 'mLlBodyWaist'", LinearLayout.class);
    bodyWaistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyWaist();
      }
    });
    target.mTvBodyHipline = Utils.findRequiredViewAsType(source, R.id.tv_body_hipline, "field 'mTvBodyHipline'", TextView.class);
    // This id and field use the tll prefix, unlike the other rows, so the layout must define
    // R.id.tll_body_hipline or binding fails.
    view = Utils.findRequiredView(source, R.id.tll_body_hipline, "field 'mTllBodyHipline' and method 'bodyHipline'");
    target.mTllBodyHipline = Utils.castView(view, R.id.tll_body_hipline, "field 'mTllBodyHipline'", LinearLayout.class);
    bodyHiplineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyHipline();
      }
    });
    target.mTvBodyWater = Utils.findRequiredViewAsType(source, R.id.tv_body_water, "field 'mTvBodyWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_body_water, "field 'mLlBodyWater' and method 'bodyWater'");
    target.mLlBodyWater = Utils.castView(view, R.id.ll_body_water, "field 'mLlBodyWater'", LinearLayout.class);
    bodyWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyWater();
      }
    });
    target.mTvProtein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'mTvProtein'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_protein, "field 'mLlProtein' and method 'bodyProtein'");
    target.mLlProtein = Utils.castView(view, R.id.ll_protein, "field 'mLlProtein'", LinearLayout.class);
    proteinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyProtein();
      }
    });
    target.mTvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'mTvBodyFat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_body_fat, "field 'mLlBodyFat' and method 'bodyFat'");
    target.mLlBodyFat = Utils.castView(view, R.id.ll_body_fat, "field 'mLlBodyFat'", LinearLayout.class);
    bodyFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyFat();
      }
    });
    target.mTvSkeleton = Utils.findRequiredViewAsType(source, R.id.tv_skeleton, "field 'mTvSkeleton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_skeleton, "field 'mLlSkeleton' and method 'skeleton'");
    target.mLlSkeleton = Utils.castView(view, R.id.ll_skeleton, "field 'mLlSkeleton'", LinearLayout.class);
    skeletonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skeleton();
      }
    });
    target.mTvBasalMetabolicRate = Utils.findRequiredViewAsType(source, R.id.tv_basal_metabolic_rate, "field 'mTvBasalMetabolicRate'", TextView.class);
    // The basal metabolic rate and standard weight rows are bound as plain fields with no
    // listener, so they have no saved view and no entry in unbind's listener section.
    target.mLlBasalMetabolicRate = Utils.findRequiredViewAsType(source, R.id.ll_basal_metabolic_rate, "field 'mLlBasalMetabolicRate'", LinearLayout.class);
    target.mTvStandardWeight = Utils.findRequiredViewAsType(source, R.id.tv_standard_weight, "field 'mTvStandardWeight'", TextView.class);
    target.mLlStandardWeight = Utils.findRequiredViewAsType(source, R.id.ll_standard_weight, "field 'mLlStandardWeight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_report, "field 'mIvHistoryReport' and method 'showReportHistory'");
    target.mIvHistoryReport = Utils.castView(view, R.id.iv_history_report, "field 'mIvHistoryReport'", ImageView.class);
    historyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showReportHistory();
      }
    });
    // The view must be the app's MultiSwipeRefreshLayout class, or the type check in
    // findRequiredViewAsType throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", MultiSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record_self, "field 'mIvRecordSelf' and method 'recordBySelf'");
    target.mIvRecordSelf = Utils.castView(view, R.id.iv_record_self, "field 'mIvRecordSelf'", ImageView.class);
    recordSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordBySelf();
      }
    });
    // The handler is called connevtMirror, and the call below must match the fragment's method by
    // that exact name.
    view = Utils.findRequiredView(source, R.id.iv_connect_mirror, "field 'mIvConnectMirror' and method 'connevtMirror'");
    target.mIvConnectMirror = Utils.castView(view, R.id.iv_connect_mirror, "field 'mIvConnectMirror'", ImageView.class);
    connectMirrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connevtMirror();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_suggest, "field 'mLlHealthSuggest' and method 'healthSuggest'");
    target.mLlHealthSuggest = Utils.castView(view, R.id.ll_health_suggest, "field 'mLlHealthSuggest'", LinearLayout.class);
    healthSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.healthSuggest();
      }
    });
    // The remaining views are display-only; mViewLine stays a plain View because no type is
    // requested for it.
    target.mLoginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'mLoginForm'", NestedScrollView.class);
    target.mTvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'mTvKg'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mFlSign = Utils.findRequiredViewAsType(source, R.id.fl_sign, "field 'mFlSign'", FrameLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases its hold on the view tree. After this, any fragment
    // code that reads these fields sees null.
    target.mTvLastRecordDate = null;
    target.mTvHealthGrade = null;
    target.mTvBodyShape = null;
    target.mTvBmi = null;
    target.mTvBodyWeight = null;
    target.mLlBodyWeight = null;
    target.mTvBodyFatRate = null;
    target.mLlBodyFatRate = null;
    target.mTvVisceraFatIndex = null;
    target.mLlVisceraFatIndex = null;
    target.mTvBodyBust = null;
    target.mLlBodyBust = null;
    target.mTvBodyWaist = null;
    target.mLlBodyWaist = null;
    target.mTvBodyHipline = null;
    target.mTllBodyHipline = null;
    target.mTvBodyWater = null;
    target.mLlBodyWater = null;
    target.mTvProtein = null;
    target.mLlProtein = null;
    target.mTvBodyFat = null;
    target.mLlBodyFat = null;
    target.mTvSkeleton = null;
    target.mLlSkeleton = null;
    target.mTvBasalMetabolicRate = null;
    target.mLlBasalMetabolicRate = null;
    target.mTvStandardWeight = null;
    target.mLlStandardWeight = null;
    target.mIvHistoryReport = null;
    target.mSwipeRefreshLayout = null;
    target.mIvRecordSelf = null;
    target.mIvConnectMirror = null;
    target.mLlHealthSuggest = null;
    target.mLoginForm = null;
    target.mTvKg = null;
    target.mTvScore = null;
    target.mFlSign = null;
    target.mViewLine = null;

    // Listeners are detached through the saved references, because the target fields were just
    // nulled. Each anonymous listener holds target, so a view left attached would keep the
    // fragment reachable.
    healthGradeView.setOnClickListener(null);
    healthGradeView = null;
    bodyWeightView.setOnClickListener(null);
    bodyWeightView = null;
    bodyFatRateView.setOnClickListener(null);
    bodyFatRateView = null;
    visceraFatIndexView.setOnClickListener(null);
    visceraFatIndexView = null;
    bodyBustView.setOnClickListener(null);
    bodyBustView = null;
    bodyWaistView.setOnClickListener(null);
    bodyWaistView = null;
    bodyHiplineView.setOnClickListener(null);
    bodyHiplineView = null;
    bodyWaterView.setOnClickListener(null);
    bodyWaterView = null;
    proteinView.setOnClickListener(null);
    proteinView = null;
    bodyFatView.setOnClickListener(null);
    bodyFatView = null;
    skeletonView.setOnClickListener(null);
    skeletonView = null;
    historyReportView.setOnClickListener(null);
    historyReportView = null;
    recordSelfView.setOnClickListener(null);
    recordSelfView = null;
    connectMirrorView.setOnClickListener(null);
    connectMirrorView = null;
    healthSuggestView.setOnClickListener(null);
    healthSuggestView = null;

    // Cleared last, so the null check at the top of unbind rejects any later call.
    this.target = null;
  }
}
