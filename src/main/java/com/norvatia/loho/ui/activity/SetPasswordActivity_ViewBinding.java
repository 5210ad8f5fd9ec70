/*
 * Binds the password screen's views to a SetPasswordActivity. The constructor fills seven activity
 * fields from the given root. It attaches debounced click handlers to five of those views, which
 * call doConfirm, the two clear methods and the two visibility toggles. Those five clickable views
 * are also stored here so that unbind can remove their listeners. unbind clears the fields, the
 * listeners and the target, and throws if it is called again.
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

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  private View viewConfirm;

  private View viewDeletePwd1;

  private View viewDeletePwd2;

  private View viewPwd1Visible;

  private View viewPwd2Visible;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two input fields get no click handler, so each is looked up and cast in one call and is
    // not kept in this class.
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", TextInputEditText.class);
    target.mEtAffirmPwd = Utils.findRequiredViewAsType(source, R.id.et_affirm_pwd, "field 'mEtAffirmPwd'", TextInputEditText.class);
    // For a view with both a field and a handler, the view is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'doConfirm'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    viewConfirm = view;
    // Debouncing drops clicks that arrive while an earlier click is still in progress, so rapid
    // repeated taps are not all forwarded to doConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd1, "field 'mIvDeletePwd1' and method 'deletePwd1'");
    target.mIvDeletePwd1 = Utils.castView(view, R.id.iv_delete_pwd1, "field 'mIvDeletePwd1'", ImageView.class);
    viewDeletePwd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePwd1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd2, "field 'mIvDeletePwd2' and method 'deletePwd2'");
    target.mIvDeletePwd2 = Utils.castView(view, R.id.iv_delete_pwd2, "field 'mIvDeletePwd2'", ImageView.class);
    viewDeletePwd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePwd2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd1_visible, "field 'mIvPwd1Visible' and method 'setPwd1Visble'");
    target.mIvPwd1Visible = Utils.castView(view, R.id.iv_pwd1_visible, "field 'mIvPwd1Visible'", ImageView.class);
    viewPwd1Visible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPwd1Visble();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd2_visible, "field 'mIvPwd2Visible' and method 'setPwd2Visble'");
    target.mIvPwd2Visible = Utils.castView(view, R.id.iv_pwd2_visible, "field 'mIvPwd2Visible'", ImageView.class);
    viewPwd2Visible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPwd2Visble();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInputPwd = null;
    target.mEtAffirmPwd = null;
    target.mBtConfirm = null;
    target.mIvDeletePwd1 = null;
    target.mIvDeletePwd2 = null;
    target.mIvPwd1Visible = null;
    target.mIvPwd2Visible = null;

    // Removing each listener releases the anonymous listener, and each of those listeners captures
    // the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewDeletePwd1.setOnClickListener(null);
    viewDeletePwd1 = null;
    viewDeletePwd2.setOnClickListener(null);
    viewDeletePwd2 = null;
    viewPwd1Visible.setOnClickListener(null);
    viewPwd1Visible = null;
    viewPwd2Visible.setOnClickListener(null);
    viewPwd2Visible = null;

    this.target = null;
  }
}
