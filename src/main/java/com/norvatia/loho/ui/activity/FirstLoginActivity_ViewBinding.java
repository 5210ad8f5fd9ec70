/*
 * Binds FirstLoginActivity's annotated view fields to the inflated layout and routes clicks on the
 * back icon to its back() method. The constructor looks up each required view by id and casts it
 * to the field's type. It keeps the back icon so unbind can remove its listener; unbind then
 * clears every field and reference and throws if it is called a second time.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.firstLogin.GenderView;
import com.norvatia.loho.ui.widget.firstLogin.SportHabitView;
import com.norvatia.loho.ui.widget.firstLogin.UserInfoView;

public class FirstLoginActivity_ViewBinding<T extends FirstLoginActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public FirstLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContentGender = Utils.findRequiredViewAsType(source, R.id.content_gender, "field 'mContentGender'", GenderView.class);
    target.mContentSportHabit = Utils.findRequiredViewAsType(source, R.id.content_sport_habit, "field 'mContentSportHabit'", SportHabitView.class);
    target.mContentUserInfo = Utils.findRequiredViewAsType(source, R.id.content_user_info, "field 'mContentUserInfo'", UserInfoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so one tap reaches back()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentGender = null;
    target.mContentSportHabit = null;
    target.mContentUserInfo = null;
    target.mIvBack = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
