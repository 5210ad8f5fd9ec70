/*
 * Connects ReportDetailActivity's annotated fields to views found by id under the given root, and
 * routes clicks on the four share and save icons to the activity's handler methods. Binding
 * happens once in the constructor on the UI thread. unbind reverses it, clearing every field and
 * listener so the views no longer point back at the activity. The description strings appear only
 * in the exception thrown when a required view is missing or has the wrong type.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.FatLevelView;
import com.norvatia.loho.ui.widget.ScoreView2;
import com.norvatia.loho.ui.widget.chart.ReportPieView;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held apart from the target's fields because unbind clears those fields first and still needs
   * these views to remove their click listeners.
   */
  private View weixinView;
  private View friendsView;
  private View sinaView;
  private View downlordButtonView;

  @UiThread
  public ReportDetailActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another type throws at once, naming
    // the field in the message.
    target.mTvBmr = Utils.findRequiredViewAsType(view, R.id.tv_bmr, "field 'mTvBmr'", TextView.class);
    target.mTvBmrdes = Utils.findRequiredViewAsType(view, R.id.tv_bmrdes, "field 'mTvBmrdes'", TextView.class);
    target.mTvHealthGrade = Utils.findRequiredViewAsType(view, R.id.tv_health_grade, "field 'mTvHealthGrade'", TextView.class);
    target.mTvHealthGradeDes = Utils.findRequiredViewAsType(view, R.id.tv_health_grade_des, "field 'mTvHealthGradeDes'", TextView.class);
    target.mTvBodyAge = Utils.findRequiredViewAsType(view, R.id.tv_body_age, "field 'mTvBodyAge'", TextView.class);
    target.mTvBodyAgeDes = Utils.findRequiredViewAsType(view, R.id.tv_body_age_des, "field 'mTvBodyAgeDes'", TextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(view, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mScoreViewBmi = Utils.findRequiredViewAsType(view, R.id.scoreView_bmi, "field 'mScoreViewBmi'", ScoreView2.class);
    target.mTvBmiLevel = Utils.findRequiredViewAsType(view, R.id.tv_bmi_level, "field 'mTvBmiLevel'", TextView.class);
    target.mTvBfr = Utils.findRequiredViewAsType(view, R.id.tv_bfr, "field 'mTvBfr'", TextView.class);
    target.mScoreViewBfr = Utils.findRequiredViewAsType(view, R.id.scoreView_bfr, "field 'mScoreViewBfr'", ScoreView2.class);
    target.mTvBfrLevel = Utils.findRequiredViewAsType(view, R.id.tv_bfr_level, "field 'mTvBfrLevel'", TextView.class);
    target.mTvVfi = Utils.findRequiredViewAsType(view, R.id.tv_vfi, "field 'mTvVfi'", TextView.class);
    target.mScoreViewVfi = Utils.findRequiredViewAsType(view, R.id.scoreView_vfi, "field 'mScoreViewVfi'", ScoreView2.class);
    target.mTvVfiLevel = Utils.findRequiredViewAsType(view, R.id.tv_vfi_level, "field 'mTvVfiLevel'", TextView.class);
    target.mFatlevelVeiw = Utils.findRequiredViewAsType(view, R.id.fatlevel_veiw, "field 'mFatlevelVeiw'", FatLevelView.class);
    target.mChartPieView = Utils.findRequiredViewAsType(view, R.id.chartPieView, "field 'mChartPieView'", ReportPieView.class);
    target.mTvBodyShape = Utils.findRequiredViewAsType(view, R.id.tv_body_shape, "field 'mTvBodyShape'", TextView.class);
    target.mIvBodyShape = Utils.findRequiredViewAsType(view, R.id.iv_body_shape, "field 'mIvBodyShape'", ImageView.class);
    target.mTvWeightDes = Utils.findRequiredViewAsType(view, R.id.tv_weight_des, "field 'mTvWeightDes'", TextView.class);
    target.mTvWeightControl = Utils.findRequiredViewAsType(view, R.id.tv_weight_control, "field 'mTvWeightControl'", TextView.class);
    target.mTvFatDes = Utils.findRequiredViewAsType(view, R.id.tv_fat_des, "field 'mTvFatDes'", TextView.class);
    target.mTvFatControl = Utils.findRequiredViewAsType(view, R.id.tv_fat_control, "field 'mTvFatControl'", TextView.class);
    target.mTvMuscleDes = Utils.findRequiredViewAsType(view, R.id.tv_muscle_des, "field 'mTvMuscleDes'", TextView.class);
    target.mTvMuscleControl = Utils.findRequiredViewAsType(view, R.id.tv_muscle_control, "field 'mTvMuscleControl'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLlReport = Utils.findRequiredViewAsType(view, R.id.ll_report, "field 'mLlReport'", LinearLayout.class);
    // mViewLine is declared as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(view, R.id.view_line, "field 'mViewLine'");
    // view2 is reused for each clickable icon: found once, cast into the field, remembered for
    // unbind, then given a click listener.
    View view2;
    view2 = Utils.findRequiredView(view, R.id.iv_weixin, "field 'mIvWeixin' and method 'shareWeixin'");
    target.mIvWeixin = Utils.castView(view2, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
    weixinView = view2;
    // DebouncingOnClickListener drops rapid repeated clicks, so quick double taps do not each
    // start a capture and share.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view5) {
        target.shareWeixin();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_friends, "field 'mIvFriends' and method 'shareFriends'");
    target.mIvFriends = Utils.castView(view2, R.id.iv_friends, "field 'mIvFriends'", ImageView.class);
    friendsView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view5) {
        target.shareFriends();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_sina, "field 'mIvSina' and method 'shareSina'");
    target.mIvSina = Utils.castView(view2, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
    sinaView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view5) {
        target.shareSina();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_downlord, "field 'mIvDownlord' and method 'downlordView'");
    target.mIvDownlord = Utils.castView(view2, R.id.iv_downlord, "field 'mIvDownlord'", ImageView.class);
    downlordButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view5) {
        // The save icon ends in FileHelper.saveImageToGallery rather than a share.
        target.downlordView();
      }
    });
    // Binding order has no effect here; each field is set independently of the others.
    target.mLlShare = Utils.findRequiredViewAsType(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(view, R.id.space, "field 'mSpace'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so code such as onResult must not run after
    // unbind.
    target.mTvBmr = null;
    target.mTvBmrdes = null;
    target.mTvHealthGrade = null;
    target.mTvHealthGradeDes = null;
    target.mTvBodyAge = null;
    target.mTvBodyAgeDes = null;
    target.mTvBmi = null;
    target.mScoreViewBmi = null;
    target.mTvBmiLevel = null;
    target.mTvBfr = null;
    target.mScoreViewBfr = null;
    target.mTvBfrLevel = null;
    target.mTvVfi = null;
    target.mScoreViewVfi = null;
    target.mTvVfiLevel = null;
    target.mFatlevelVeiw = null;
    target.mChartPieView = null;
    target.mTvBodyShape = null;
    target.mIvBodyShape = null;
    target.mTvWeightDes = null;
    target.mTvWeightControl = null;
    target.mTvFatDes = null;
    target.mTvFatControl = null;
    target.mTvMuscleDes = null;
    target.mTvMuscleControl = null;
    target.mTvUser = null;
    target.mTvDate = null;
    target.mLlReport = null;
    target.mViewLine = null;
    target.mIvWeixin = null;
    target.mIvFriends = null;
    target.mIvSina = null;
    target.mIvDownlord = null;
    target.mLlShare = null;
    target.mSpace = null;

    // Listeners are removed before the views are forgotten, since each anonymous listener holds
    // target and would otherwise keep the activity reachable from its view.
    weixinView.setOnClickListener(null);
    weixinView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    downlordButtonView.setOnClickListener(null);
    downlordButtonView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
