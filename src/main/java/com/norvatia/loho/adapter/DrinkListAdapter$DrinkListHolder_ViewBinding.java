/*
 * Connects a DrinkListHolder to its inflated row. The time text view goes into the holder's field,
 * and clicks on the row root are routed through a debounced listener to the holder's showDialog.
 * The constructor must run before the holder is used. unbind clears the field and detaches the
 * listener so the holder no longer holds views.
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

public class DrinkListAdapter$DrinkListHolder_ViewBinding<T extends DrinkListAdapter.DrinkListHolder> implements Unbinder {
  protected T target;

  private View rootView;

  @UiThread
  public DrinkListAdapter$DrinkListHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.ll_root, "method 'showDialog'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
