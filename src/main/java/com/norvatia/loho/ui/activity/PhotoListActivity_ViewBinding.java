/*
 * Binds the pager, counter and save button of a PhotoListActivity from source, sends save clicks
 * to savePhoto, and fills mTitles from the kdx_main_titles string array. unbind clears the three
 * view fields and the save listener. It throws IllegalStateException if called after the binding
 * is already cleared.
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
import com.norvatia.loho.ui.widget.CustomViewPager;

public class PhotoListActivity_ViewBinding<T extends PhotoListActivity> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public PhotoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // One lookup serves as both the field and the click source, and saveView keeps it so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'savePhoto'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePhoto();
      }
    });
    // mTitles comes from resources rather than the view tree, and unbind leaves it set.
    target.mTitles = source.getResources().getStringArray(R.array.kdx_main_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvNum = null;
    target.mTvSave = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
