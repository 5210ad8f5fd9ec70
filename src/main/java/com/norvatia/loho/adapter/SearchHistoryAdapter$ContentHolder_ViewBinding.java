/*
 * Binds a search history row. The name and brand text views go into the holder's fields, and
 * debounced clicks on the fl_root container call searchKey. unbind clears both fields, detaches
 * the click listener from the stored container and releases the target, so the holder no longer
 * reaches the row's views.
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

public class SearchHistoryAdapter$ContentHolder_ViewBinding<T extends SearchHistoryAdapter.ContentHolder> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public SearchHistoryAdapter$ContentHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'searchKey'");
    // Stored only so unbind can remove the listener from this view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchKey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvBrand = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
