/*
 * Binds SearchGuideActivity's views and title array from a root view and wires four click
 * handlers. The constructor looks up each required id, casts it and stores it on the activity, and
 * it hands clicks on toolbar_menu, fl_search, iv_voice_search and ic_back to upData,
 * startSearchActivity, startVoiceSearch and backPage. It also fills mTitles from resources. unbind
 * clears the view fields and listeners and must be called only once.
 */
package com.norvatia.loho.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleTextView;
import com.norvatia.loho.ui.widget.CustomViewPager;

public class SearchGuideActivity_ViewBinding<T extends SearchGuideActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove their click listeners. ic_back has no activity field, so this
   * is its only reference.
   */
  private View viewToolbarMenu;

  private View viewFlSearch;

  private View viewIvVoiceSearch;

  private View viewIcBack;

  @UiThread
  public SearchGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tab layout and pager have no click handlers, so one lookup with a cast is enough.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    // findRequiredView throws when the id is missing; the text only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'mToolbarMenu' and method 'upData'");
    target.mToolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'mToolbarMenu'", CircleTextView.class);
    viewToolbarMenu = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upData();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'startSearchActivity'");
    target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    viewFlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSearchActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_search, "field 'mIvVoiceSearch' and method 'startVoiceSearch'");
    target.mIvVoiceSearch = Utils.castView(view, R.id.iv_voice_search, "field 'mIvVoiceSearch'", ImageView.class);
    viewIvVoiceSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVoiceSearch();
      }
    });
    // ic_back is bound for its click only.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'backPage'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPage();
      }
    });
    // The string array is read from the root view's resources, not from a view, so unbind has
    // nothing to clear for it.
    Resources res = source.getResources();
    target.mTitles = res.getStringArray(R.array.kdx_search_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to views of the discarded layout; mTitles is left as it is.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarMenu = null;
    target.mFlSearch = null;
    target.mIvVoiceSearch = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the final target.
    viewToolbarMenu.setOnClickListener(null);
    viewToolbarMenu = null;
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
    viewIvVoiceSearch.setOnClickListener(null);
    viewIvVoiceSearch = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    this.target = null;
  }
}
