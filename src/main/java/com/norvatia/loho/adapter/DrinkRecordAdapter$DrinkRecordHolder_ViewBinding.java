/*
 * Looks up the cup view for a DrinkRecordHolder when constructed and clears it on unbind.
 * Unbinding twice throws because the target is already null.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CupView;

public class DrinkRecordAdapter$DrinkRecordHolder_ViewBinding<T extends DrinkRecordAdapter.DrinkRecordHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkRecordAdapter$DrinkRecordHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks cup_view or it is not a CupView, so the
    // layout and the field type must match.
    target.mCupView = Utils.findRequiredViewAsType(source, R.id.cup_view, "field 'mCupView'", CupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCupView = null;

    this.target = null;
  }
}
