/*
 * Attaches the fragment's recycle_view to mRecycleView when it is constructed, and sets that field
 * back to null in unbind.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class BaseSearchGuideFragment_ViewBinding<T extends BaseSearchGuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseSearchGuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the given view's hierarchy or the view is
    // not a SuperRecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed. After the first call target is null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
