/*
 * Binds the search history header. fl_root is stored in the holder's mFlRoot so it can be hidden,
 * and debounced clicks on the iv_clear icon go to cleanHistory. unbind nulls the field and the
 * listener before dropping the target, and throws if it is called again.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SearchHistoryAdapter$HeadHolder_ViewBinding<T extends SearchHistoryAdapter.HeadHolder> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public SearchHistoryAdapter$HeadHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The content rows use the same fl_root id, but this lookup runs inside the header's own view,
    // so it finds the header's container.
    target.mFlRoot = Utils.findRequiredView(source, R.id.fl_root, "field 'mFlRoot'");
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'cleanHistory'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlRoot = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
