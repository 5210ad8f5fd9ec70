/*
 * Binds RegisterActivity's phone field, clear icon and register button, and wires the last two to
 * deletePhone and doRegister. unbind() nulls the three fields, detaches both listeners and clears
 * the target, and it throws if called twice.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, because only their listeners need detaching on unbind.
   */
  private View viewIvDeletePhone;

  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The phone field has no click handler, so it is found and type-checked in one step.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
    // If the clear icon is missing, the message names both the field and the method, since both
    // depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'deletePhone'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    viewIvDeletePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'doRegister'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mBtnRegister = null;

    // Detaching releases the listener's captured target, which still points at the activity.
    viewIvDeletePhone.setOnClickListener(null);
    viewIvDeletePhone = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;

    this.target = null;
  }
}
