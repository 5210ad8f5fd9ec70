/*
 * Binds a vessel list content row. The picture, name, capacity and checkbox views go into the
 * holder's fields. The picture's click goes to modifyVessel and the choose area's click goes to
 * checkCup, both through debounced listeners. unbind clears the four fields and detaches both
 * listeners, and throws if called twice.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class DrinkVesselAdapter$ContentHolder_ViewBinding<T extends DrinkVesselAdapter.ContentHolder> implements Unbinder {
  protected T target;

  private View picView;
  private View chooseView;

  @UiThread
  public DrinkVesselAdapter$ContentHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The picture serves both as a field and as a click target, so it is found once as a plain
    // View, then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'modifyVessel'");
    // castView checks that the found view is a RatioImageView, so the layout must use that type
    // for iv_pic.
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", RatioImageView.class);
    picView = view;
    picView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyVessel();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'mTvCapacity'", TextView.class);
    target.mIvCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'mIvCheckbox'", ImageView.class);
    // rl_choose has no field on the holder; only its listener is set, and the view is kept so
    // unbind can remove it.
    chooseView = Utils.findRequiredView(source, R.id.rl_choose, "method 'checkCup'");
    chooseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkCup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvCapacity = null;
    target.mIvCheckbox = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released holder.
    picView.setOnClickListener(null);
    picView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;

    this.target = null;
  }
}
