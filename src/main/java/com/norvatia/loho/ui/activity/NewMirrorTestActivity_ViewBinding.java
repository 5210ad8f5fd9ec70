/*
 * Binds the date TextView and attaches click listeners that pass fl_root, tv_cancel and tv_submit
 * clicks to exit, exit2 and gotoMirrorData. The three views are kept in fields so unbind can
 * detach their listeners. unbind then sets those fields and the target to null. A second unbind
 * throws IllegalStateException.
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

public class NewMirrorTestActivity_ViewBinding<T extends NewMirrorTestActivity> implements Unbinder {
  protected T target;

  private View rootView;

  private View cancelView;

  private View submitView;

  @UiThread
  public NewMirrorTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.fl_root, "method 'exit'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // runs the handler once.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exit();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'exit2'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exit2();
      }
    });
    submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'gotoMirrorData'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMirrorData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDate = null;

    // Removing the listeners stops these views from keeping a reference to the target after
    // unbind.
    rootView.setOnClickListener(null);
    rootView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
