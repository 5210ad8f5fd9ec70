/*
 * Binds HelpUploadActivity's toolbar, title and help image from the inflated layout and routes
 * clicks on the image to helpComplete(). The image view is kept so unbind can detach its listener.
 * unbind clears each bound field and throws if it is called a second time.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class HelpUploadActivity_ViewBinding<T extends HelpUploadActivity> implements Unbinder {
  protected T target;

  private View ivHelpGuideView;

  @UiThread
  public HelpUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_help_guide, "field 'mIvHelpGuide' and method 'helpComplete'");
    target.mIvHelpGuide = Utils.castView(view, R.id.iv_help_guide, "field 'mIvHelpGuide'", ImageView.class);
    ivHelpGuideView = view;
    // Debouncing filters out rapid repeat taps, so helpComplete() opens the upload screen once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mIvHelpGuide = null;

    ivHelpGuideView.setOnClickListener(null);
    ivHelpGuideView = null;

    this.target = null;
  }
}
