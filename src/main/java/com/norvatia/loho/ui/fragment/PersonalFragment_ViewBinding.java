/*
 * Binds the views of an inflated layout into a PersonalFragment's fields and connects seven
 * clickable views to its navigation methods, then undoes all of it in unbind. The constructor
 * looks up each required id under the source view, casts it to the field's type, and for clickable
 * views also keeps the View in a private field so unbind can later detach its listener. Each click
 * goes through a DebouncingOnClickListener that forwards to one method on the target. Bindings are
 * used once: after unbind the target reference is null, and a second unbind throws
 * IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleImageView;

/**
 * Generic over T so that a subclass of PersonalFragment can be bound with the same field and
 * method wiring.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment being bound, held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of the seven private View fields below is kept only so unbind can remove the click
   * listener set on that view.
   */
  private View llHeadView;

  private View llMyMedalView;

  private View llMedalView;

  private View tvSetView;

  private View tvMyPlanView;

  private View llMessageView;

  private View tvMyCollectView;

  /**
   * The source is the fragment's root view; a missing id or a view of the wrong type makes the
   * lookup fail with an exception instead of leaving a field null, and the quoted description
   * string names the field in that message.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once and serves both as the field value
    // and as the click source.
    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mFlToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mFlToolbar'", FrameLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'mLlHead' and method 'goHead'");
    target.mLlHead = Utils.castView(view, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    // The reference is kept because the target field is nulled in unbind, and the listener must
    // still be removed from this same view.
    llHeadView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls goHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHead();
      }
    });
    target.mTvMyMedal = Utils.findRequiredViewAsType(source, R.id.tv_my_medal, "field 'mTvMyMedal'", TextView.class);
    target.mIvMedal1 = Utils.findRequiredViewAsType(source, R.id.iv_medal1, "field 'mIvMedal1'", ImageView.class);
    target.mIvMedal2 = Utils.findRequiredViewAsType(source, R.id.iv_medal2, "field 'mIvMedal2'", ImageView.class);
    target.mIvMedal3 = Utils.findRequiredViewAsType(source, R.id.iv_medal3, "field 'mIvMedal3'", ImageView.class);
    target.mIvMedal4 = Utils.findRequiredViewAsType(source, R.id.iv_medal4, "field 'mIvMedal4'", ImageView.class);
    target.mIvMedal5 = Utils.findRequiredViewAsType(source, R.id.iv_medal5, "field 'mIvMedal5'", ImageView.class);
    // ll_my_medal calls goMedalCenters while ll_medal below calls goMedalCenter; these are two
    // separate target methods.
    view = Utils.findRequiredView(source, R.id.ll_my_medal, "field 'mLlMyMedal' and method 'goMedalCenters'");
    target.mLlMyMedal = Utils.castView(view, R.id.ll_my_medal, "field 'mLlMyMedal'", LinearLayout.class);
    llMyMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMedalCenters();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medal, "field 'mLlMedal' and method 'goMedalCenter'");
    target.mLlMedal = Utils.castView(view, R.id.ll_medal, "field 'mLlMedal'", LinearLayout.class);
    llMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMedalCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'goSet'");
    target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_plan, "field 'mTvMyPlan' and method 'goMyplan'");
    target.mTvMyPlan = Utils.castView(view, R.id.tv_my_plan, "field 'mTvMyPlan'", TextView.class);
    tvMyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyplan();
      }
    });
    // mFlMsg is bound as a field only and gets no click handler, unlike ll_message next to it.
    target.mFlMsg = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'mFlMsg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'mLlMessage' and method 'goMsgCenter'");
    target.mLlMessage = Utils.castView(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMsgCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "field 'mTvMyCollect' and method 'goMyCollection'");
    target.mTvMyCollect = Utils.castView(view, R.id.tv_my_collect, "field 'mTvMyCollect'", TextView.class);
    tvMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyCollection();
      }
    });
    // Second nickname view, bound without a click handler.
    target.mTvNickname1 = Utils.findRequiredViewAsType(source, R.id.tv_nickname1, "field 'mTvNickname1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the last step of the first call set this.target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the views once its view
    // hierarchy is no longer in use.
    target.mToolbarTitle = null;
    target.mFlToolbar = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mLlHead = null;
    target.mTvMyMedal = null;
    target.mIvMedal1 = null;
    target.mIvMedal2 = null;
    target.mIvMedal3 = null;
    target.mIvMedal4 = null;
    target.mIvMedal5 = null;
    target.mLlMyMedal = null;
    target.mLlMedal = null;
    target.mTvSet = null;
    target.mTvMyPlan = null;
    target.mFlMsg = null;
    target.mLlMessage = null;
    target.mTvMyCollect = null;
    target.mTvNickname1 = null;

    // Listeners are anonymous classes that capture the target, so removing them stops the views
    // from keeping the fragment reachable.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llMyMedalView.setOnClickListener(null);
    llMyMedalView = null;
    llMedalView.setOnClickListener(null);
    llMedalView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvMyPlanView.setOnClickListener(null);
    tvMyPlanView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    tvMyCollectView.setOnClickListener(null);
    tvMyCollectView = null;

    // Cleared last; this is the flag the guard at the start checks.
    this.target = null;
  }
}
