/*
 * Connects GenderView's annotated fields and click methods to views in the inflated layout and
 * undoes that on unbind. The constructor looks up each id in source, stores the result in the
 * target's fields, and routes clicks on the two options to selectMan and selectWoman. unbind
 * clears fields and listeners and can run only once.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class GenderView_ViewBinding<T extends GenderView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the tv_man view; view2131690272 does the
   * same for tv_woman.
   */
  private View view2131690271;

  private View view2131690272;

  @UiThread
  public GenderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not a TextView, so a
    // layout that drops one of these ids fails at bind time.
    target.mTvHelloLoho = Utils.findRequiredViewAsType(source, R.id.tv_hello_loho, "field 'mTvHelloLoho'", TextView.class);
    target.mHelpUser = Utils.findRequiredViewAsType(source, R.id.help_user, "field 'mHelpUser'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'mTvMan' and method 'selectMan'");
    target.mTvMan = Utils.castView(view, R.id.tv_man, "field 'mTvMan'", TextView.class);
    view2131690271 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled after the
    // previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'mTvWoman' and method 'selectWoman'");
    target.mTvWoman = Utils.castView(view, R.id.tv_woman, "field 'mTvWoman'", TextView.class);
    view2131690272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWoman();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHelloLoho = null;
    target.mHelpUser = null;
    target.mTvSex = null;
    target.mTvMan = null;
    target.mTvWoman = null;

    view2131690271.setOnClickListener(null);
    view2131690271 = null;
    view2131690272.setOnClickListener(null);
    view2131690272 = null;

    this.target = null;
  }
}
