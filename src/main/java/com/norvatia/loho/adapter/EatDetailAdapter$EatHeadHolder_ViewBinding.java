/*
 * Fills the header holder's two text fields from its item view and clears them again on unbind,
 * which may be called only once per binding.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class EatDetailAdapter$EatHeadHolder_ViewBinding<T extends EatDetailAdapter.EatHeadHolder>
    implements Unbinder {

  protected T target;

  @UiThread
  public EatDetailAdapter$EatHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be present in the header layout; a missing one stops the holder from being
    // built.
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    target.mTvReally = Utils.findRequiredViewAsType(source, R.id.tv_really, "field 'mTvReally'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSuggest = null;
    target.mTvReally = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
