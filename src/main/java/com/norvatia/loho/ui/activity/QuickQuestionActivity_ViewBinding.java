/*
 * Binds the quick-question screen's views to the fields of a QuickQuestionActivity and routes six
 * of those views' clicks to its methods. The constructor looks up every view in the given source
 * view, stores it on the target and attaches listeners. unbind() undoes this by nulling the
 * target's fields, detaching the listeners and dropping the target. Calls must go constructor
 * first and then unbind at most once, because a second unbind throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class QuickQuestionActivity_ViewBinding<T extends QuickQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * The six clickable views are kept here as well as on the target, so unbind can clear their
   * listeners even after the target's fields are nulled.
   */
  private View viewEtQuestion;

  private View viewIvKeyboard;

  private View viewIvHuatong;

  private View viewIvPhoto;

  private View viewTvPhoto;

  private View viewTvXiangce;

  /**
   * Runs on the UI thread because it touches views. Each lookup is required, so the first id
   * missing from source aborts binding with an exception.
   */
  @UiThread
  public QuickQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when R.id.et_question is absent.
    // castView then checks that the view really is an EditText.
    view = Utils.findRequiredView(source, R.id.et_question, "field 'mEtQuestion' and method 'selectEt'");
    target.mEtQuestion = Utils.castView(view, R.id.et_question, "field 'mEtQuestion'", EditText.class);
    viewEtQuestion = view;
    // ButterKnife debounces this listener, so a rapid second tap is dropped rather than calling
    // selectEt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEt();
      }
    });
    // The recycler view gets no click handler, so it is looked up and type-checked in one call and
    // is not kept for unbind.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'mIvKeyboard' and method 'selectKeyboard'");
    target.mIvKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'mIvKeyboard'", ImageView.class);
    viewIvKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huatong, "field 'mIvHuatong' and method 'selectHuatong'");
    target.mIvHuatong = Utils.castView(view, R.id.iv_huatong, "field 'mIvHuatong'", ImageView.class);
    viewIvHuatong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectHuatong();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'selectPhoto'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPhoto();
      }
    });
    // These five views are likewise field-only, with no listener, and need no cleanup beyond
    // nulling the target field.
    target.mSearchVoiceRl = Utils.findRequiredViewAsType(source, R.id.search_voice_rl, "field 'mSearchVoiceRl'", LinearLayout.class);
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mTvInputHint'", TextView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto' and method 'takePhoto'");
    target.mTvPhoto = Utils.castView(view, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    viewTvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangce, "field 'mTvXiangce' and method 'goXiangce'");
    target.mTvXiangce = Utils.castView(view, R.id.tv_xiangce, "field 'mTvXiangce'", TextView.class);
    viewTvXiangce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goXiangce();
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first. A null value means unbind already ran, and a repeat
    // call fails fast here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all thirteen bound fields lets the activity's views be collected even if the
    // activity object lives on.
    target.mEtQuestion = null;
    target.mRecycleView = null;
    target.mIvKeyboard = null;
    target.mIvHuatong = null;
    target.mIvPhoto = null;
    target.mSearchVoiceRl = null;
    target.mIvVoice = null;
    target.mTvInputHint = null;
    target.mLlVoice = null;
    target.mLlPhoto = null;
    target.mTvPhoto = null;
    target.mTvXiangce = null;
    target.mTvHint = null;

    // Each listener's anonymous class captures target, so detaching it breaks the view-to-activity
    // reference before the view field is cleared.
    viewEtQuestion.setOnClickListener(null);
    viewEtQuestion = null;
    viewIvKeyboard.setOnClickListener(null);
    viewIvKeyboard = null;
    viewIvHuatong.setOnClickListener(null);
    viewIvHuatong = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewTvXiangce.setOnClickListener(null);
    viewTvXiangce = null;

    // Clearing target last is what makes the guard above reject a second unbind.
    this.target = null;
  }
}
