/*
 * Looks up the tv_header_letter text view in a sticky header's view and stores it in the holder's
 * mTvLetter. unbind sets that field back to null and drops the target, and throws if the binding
 * was already released.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class StickyViewAdapter$StickyViewHolder_ViewBinding<T extends StickyViewAdapter.StickyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StickyViewAdapter$StickyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLetter = Utils.findRequiredViewAsType(source, R.id.tv_header_letter, "field 'mTvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLetter = null;

    this.target = null;
  }
}
