/*
 * Connects VerificationActivity to its layout. The constructor finds the code field, resend
 * button, submit button, phone field and delete icon by id and stores each in the activity's
 * matching field. Clicks on the resend button, submit button and delete icon go to getVcode,
 * doSubmit and deletePhone. unbind clears every field and listener, and it throws if called a
 * second time.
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
import com.norvatia.loho.ui.widget.VCodeButton;

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  private View viewTvReceiveCode;

  private View viewBtnSubmint;

  private View viewIvDeletePhone;

  @UiThread
  public VerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler, such as the code and phone fields, are stored in the activity
    // but not kept here.
    target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_code, "field 'mTvReceiveCode' and method 'getVcode'");
    // castView checks that the found view is a VCodeButton before assigning it.
    target.mTvReceiveCode = Utils.castView(view, R.id.tv_receive_code, "field 'mTvReceiveCode'", VCodeButton.class);
    viewTvReceiveCode = view;
    // The debouncing listener collapses rapid repeat taps, so a burst of taps triggers one
    // getVcode and one countdown restart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submint, "field 'mBtnSubmint' and method 'doSubmit'");
    target.mBtnSubmint = Utils.castView(view, R.id.btn_submint, "field 'mBtnSubmint'", Button.class);
    viewBtnSubmint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSubmit();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'deletePhone'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    viewIvDeletePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtVcode = null;
    target.mTvReceiveCode = null;
    target.mBtnSubmint = null;
    target.mEtPhone = null;
    target.mIvDeletePhone = null;

    // Each kept view loses its listener before its reference is dropped, so later clicks produce
    // no callback.
    viewTvReceiveCode.setOnClickListener(null);
    viewTvReceiveCode = null;
    viewBtnSubmint.setOnClickListener(null);
    viewBtnSubmint = null;
    viewIvDeletePhone.setOnClickListener(null);
    viewIvDeletePhone = null;

    this.target = null;
  }
}
