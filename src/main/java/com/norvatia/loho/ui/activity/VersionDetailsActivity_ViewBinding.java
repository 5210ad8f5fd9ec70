/*
 * Connects a VersionDetailsActivity to its inflated layout by looking up six required TextViews by
 * id and storing them in the target's fields. Three of them get debounced click listeners that
 * call updateVersion, feedBack and doGood on the target. Those three views are also kept in this
 * object's own fields, so that unbind can detach their listeners. unbind must come after binding
 * and only once: it clears every target field and listener and then drops the target, so a second
 * call throws IllegalStateException.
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

public class VersionDetailsActivity_ViewBinding<T extends VersionDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is what unbind checks to detect a
   * repeated call.
   */
  protected T target;

  private View updateView;

  private View feedbackView;

  private View goodView;

  @UiThread
  public VersionDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
    target.mTvVersionContent = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'mTvVersionContent'", TextView.class);
    // The view is fetched untyped because the same View is needed for the cast field, the listener
    // and updateView.
    View view = Utils.findRequiredView(source, R.id.bt_update, "field 'mBtUpdate' and method 'updateVersion'");
    target.mBtUpdate = Utils.castView(view, R.id.bt_update, "field 'mBtUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'feedBack'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'mTvGood' and method 'doGood'");
    target.mTvGood = Utils.castView(view, R.id.tv_good, "field 'mTvGood'", TextView.class);
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentVersion = null;
    target.mTvNewVersion = null;
    target.mTvVersionContent = null;
    target.mBtUpdate = null;
    target.mTvFeedback = null;
    target.mTvGood = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null.
    updateView.setOnClickListener(null);
    updateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    goodView.setOnClickListener(null);
    goodView = null;

    this.target = null;
  }
}
