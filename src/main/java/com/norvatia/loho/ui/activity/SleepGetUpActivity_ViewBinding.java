/*
 * Connects SleepGetUpActivity's annotated fields to the views in its layout and sends clicks on
 * the start label to startDay. Every field is set in the constructor, before the activity uses
 * them. unbind nulls them, detaches the click listener and throws if run a second time.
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
import com.norvatia.loho.ui.widget.RatioImageView;

public class SleepGetUpActivity_ViewBinding<T extends SleepGetUpActivity> implements Unbinder {
  protected T target;

    private View startClickView;

    @UiThread
  public SleepGetUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is absent or the view is of
    // another type.
    target.mTvSleepRang = Utils.findRequiredViewAsType(source, R.id.tv_sleep_rang, "field 'mTvSleepRang'", TextView.class);
    target.mTvAssessTime = Utils.findRequiredViewAsType(source, R.id.tv_assess_time, "field 'mTvAssessTime'", TextView.class);
    target.mTvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'mTvSleepTime'", TextView.class);
    // Looked up once for both the field and the click handler, then kept in startClickView so
    // unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'startDay'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    this.startClickView = view;
    // Taps pass through ButterKnife's debouncing listener, which drops rapid repeats, before
    // startDay runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDay();
      }
    });
    target.mRivSun = Utils.findRequiredViewAsType(source, R.id.riv_sun, "field 'mRivSun'", RatioImageView.class);
    target.mTvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'mTvSentence'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mRivPeak = Utils.findRequiredViewAsType(source, R.id.riv_peak, "field 'mRivPeak'", RatioImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvSleepRang = null;
    target.mTvAssessTime = null;
    target.mTvSleepTime = null;
    target.mTvStart = null;
    target.mRivSun = null;
    target.mTvSentence = null;
    target.mTvAuthor = null;
    target.mRivPeak = null;

    // Clearing the listener drops the handler's hold on the activity.
    this.startClickView.setOnClickListener(null);
    this.startClickView = null;

    this.target = null;
  }
}
