/*
 * Wires the clear-history view of the search history footer. The constructor finds tv_clean and
 * sends debounced clicks to the holder's cleanHistory, and unbind removes that listener and drops
 * the target. No holder field is set, since the view is needed only for its click.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SearchHistoryAdapter$BottomHolder_ViewBinding<T extends SearchHistoryAdapter.BottomHolder> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public SearchHistoryAdapter$BottomHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'cleanHistory'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
