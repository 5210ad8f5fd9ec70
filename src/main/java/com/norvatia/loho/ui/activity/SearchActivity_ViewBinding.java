/*
 * Binds SearchActivity's views from a root view and wires four click handlers. The constructor
 * looks up each required id, casts it and stores it in the activity's field, and it hands the
 * clicks on toolbar_menu, iv_clear, iv_voice and ic_back to upData, clearEditText, goVoiceSearch
 * and backPage. unbind undoes this in one pass and must be called only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleTextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These four views are kept so that unbind can remove their listeners. ic_back has no field on
   * the activity, so this is the only reference to it.
   */
  private View viewToolbarMenu;

  private View viewIvClear;

  private View viewIvVoice;

  private View viewIcBack;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'mToolbarMenu' and method 'upData'");
    target.mToolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'mToolbarMenu'", CircleTextView.class);
    viewToolbarMenu = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the click to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upData();
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearEditText'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearEditText();
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'goVoiceSearch'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goVoiceSearch();
      }
    });
    // ic_back is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'backPage'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so that they no longer point at views of the discarded
    // layout.
    target.mToolbarMenu = null;
    target.mEtSearch = null;
    target.mRecycleView = null;
    target.mIvClear = null;
    target.mLlSearch = null;
    target.mIvVoice = null;

    // Listeners are removed before the references are dropped; each one holds the final target.
    viewToolbarMenu.setOnClickListener(null);
    viewToolbarMenu = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    this.target = null;
  }
}
