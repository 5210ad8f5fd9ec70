/*
 * ButterKnife binder for VoiceSearchActivity. The constructor looks up each annotated view in
 * source, casts it and writes it into the target's fields. It also sets debounced click listeners
 * for the three clickable views and loads the kdx_meals string array. unbind clears those fields
 * and detaches the listeners; it may run only once, since it nulls target and throws on a second
 * call.
 */
package com.norvatia.loho.ui.activity;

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

/**
 * The type parameter lets the same binder fill subclasses of VoiceSearchActivity.
 */
public class VoiceSearchActivity_ViewBinding<T extends VoiceSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, along with flBackView and etSearchView, so unbind can
   * remove the listeners set on them.
   */
  private View tvCancelView;

  private View flBackView;

  private View etSearchView;

  @UiThread
  public VoiceSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the quoted field name goes into the error message.
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancelSearch'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a click that comes too soon after one already handled, so a
    // quick double tap calls cancelSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch();
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mTvInputHint'", TextView.class);
    target.mIcBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'goBack'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'searchHistory'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchHistory();
      }
    });
    target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
    // The array is read once at bind time; unbind does not clear mTitlesType.
    target.mTitlesType = source.getResources().getStringArray(R.array.kdx_meals);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClear = null;
    target.mTvCancel = null;
    target.mLlSearch = null;
    target.mTvHint = null;
    target.mIvVoice = null;
    target.mTvInputHint = null;
    target.mIcBack = null;
    target.mFlBack = null;
    target.mEtSearch = null;
    target.mLlSearchHistory = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into a finished activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;

    this.target = null;
  }
}
