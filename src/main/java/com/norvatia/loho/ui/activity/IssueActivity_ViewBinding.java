/*
 * Connects an IssueActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching field, and hooks the clicks of three views to uploadFood, selectNum
 * and addFoodPhoto. unbind reverses this by nulling the fields and removing the listeners, so it
 * must follow construction and can run only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.EatTimeView;
import com.norvatia.loho.ui.widget.HungryLevelView;

public class IssueActivity_ViewBinding<T extends IssueActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View uploadFoodView;

  private View peopleNumView;

  private View addView;

  @UiThread
  public IssueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or has another type, so a layout
    // mismatch shows up at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarNext = Utils.findRequiredViewAsType(source, R.id.toolbar_finish, "field 'mToolbarNext'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mEtimeView = Utils.findRequiredViewAsType(source, R.id.etime_view, "field 'mEtimeView'", EatTimeView.class);
    target.mHungryLevelView = Utils.findRequiredViewAsType(source, R.id.hungry_level_view, "field 'mHungryLevelView'", HungryLevelView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    // The description names both the field and the method, for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_upload_food, "field 'mBtnUploadFood' and method 'uploadFood'");
    target.mBtnUploadFood = Utils.castView(view, R.id.btn_upload_food, "field 'mBtnUploadFood'", Button.class);
    uploadFoodView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap starts only one sending chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people_num, "field 'mLlPeopleNum' and method 'selectNum'");
    target.mLlPeopleNum = Utils.castView(view, R.id.ll_people_num, "field 'mLlPeopleNum'", LinearLayout.class);
    peopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'addFoodPhoto'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFoodPhoto();
      }
    });
    target.mFlAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarNext = null;
    target.mRecycleView = null;
    target.mEtimeView = null;
    target.mHungryLevelView = null;
    target.mTvPeopleNum = null;
    target.mBtnUploadFood = null;
    target.mLlPeopleNum = null;
    target.mIvAdd = null;
    target.mFlAdd = null;

    // Listeners are cleared before the views are dropped, so the views stop referring to the
    // activity.
    uploadFoodView.setOnClickListener(null);
    uploadFoodView = null;
    peopleNumView.setOnClickListener(null);
    peopleNumView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
