/*
 * Binds the footer holder's recommend label to its field and sends its clicks to goRecommend
 * through a debouncing listener; unbind undoes both and may run only once.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class EatDetailAdapter$EatBottomHolder_ViewBinding<T extends EatDetailAdapter.EatBottomHolder>
    implements Unbinder {

  protected T target;

  private View clickView;

  @UiThread
  public EatDetailAdapter$EatBottomHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend' and method 'goRecommend'");
    target.mTvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    // Kept so unbind can detach the click listener after the field itself has been cleared.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecommend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRecommend = null;

    // Detaching the listener drops the anonymous listener's hold on target.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
