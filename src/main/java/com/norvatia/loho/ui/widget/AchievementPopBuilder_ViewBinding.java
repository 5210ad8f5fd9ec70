/*
 * Connects AchievementPopBuilder's annotated fields to views in the inflated popup and routes
 * confirm-button taps to close(). unbind() reverses this. Each lookup throws if the id is missing
 * or the view has the wrong class, and the message names the field. unbind() works once; a second
 * call throws IllegalStateException.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class AchievementPopBuilder_ViewBinding<T extends AchievementPopBuilder> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind() can detach its click listener.
   */
  private View view2131690184;

  @UiThread
  public AchievementPopBuilder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    // Looked up once and used both as the mBtnConfirm field and as the click source for close().
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'close'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131690184 = view;
    // The debouncing listener filters out repeated taps in quick succession, so a burst of taps
    // calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.mTvMedalDes = Utils.findRequiredViewAsType(source, R.id.tv_medal_des, "field 'mTvMedalDes'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTopTitle = null;
    target.mBtnConfirm = null;
    target.mTvMedalDes = null;
    target.mIvMedal = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the builder.
    view2131690184.setOnClickListener(null);
    view2131690184 = null;

    this.target = null;
  }
}
