/*
 * Attaches a VesselActivity to its layout by filling its four view fields by id and giving the
 * picture view a debounced click listener that calls changeVessel. That view is also held in
 * vesselView so unbind can remove the listener. unbind nulls the fields, clears the listener and
 * drops the target, so calling it again throws IllegalStateException.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class VesselActivity_ViewBinding<T extends VesselActivity> implements Unbinder {
  protected T target;

  private View vesselView;

  @UiThread
  public VesselActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fetched untyped first because the same View is needed for the cast field, the listener and
    // vesselView.
    View view = Utils.findRequiredView(source, R.id.iv_vessel, "field 'mIvVessel' and method 'changeVessel'");
    target.mIvVessel = Utils.castView(view, R.id.iv_vessel, "field 'mIvVessel'", RatioImageView.class);
    vesselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeVessel();
      }
    });
    target.mVesselName = Utils.findRequiredViewAsType(source, R.id.vessel_name, "field 'mVesselName'", EditText.class);
    target.mEtVseeelSize = Utils.findRequiredViewAsType(source, R.id.et_vseeel_size, "field 'mEtVseeelSize'", EditText.class);
    target.mTvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'mTvGuide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVessel = null;
    target.mVesselName = null;
    target.mEtVseeelSize = null;
    target.mTvGuide = null;

    // Detaching the listener stops clicks from reaching a target whose fields are now null.
    vesselView.setOnClickListener(null);
    vesselView = null;

    this.target = null;
  }
}
