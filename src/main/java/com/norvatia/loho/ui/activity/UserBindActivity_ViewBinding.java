/*
 * Connects UserBindActivity to its layout. The constructor looks up the phone field, bind button
 * and delete icon by id, stores them in the activity's fields, and routes clicks on the button and
 * icon to doBind and deletePhone. unbind undoes all of this and can run only once.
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

public class UserBindActivity_ViewBinding<T extends UserBindActivity> implements Unbinder {
  protected T target;

  private View viewBtnBind;

  private View viewIvDeletePhone;

  @UiThread
  public UserBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The descriptive string names the field in the error raised when the id is missing or holds
    // another view type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'doBind'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    viewBtnBind = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap calls doBind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBind();
      }
    });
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mBtnBind = null;
    target.mIvDeletePhone = null;

    // The listeners are removed as well as the references, so the views stop calling into the
    // activity.
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewIvDeletePhone.setOnClickListener(null);
    viewIvDeletePhone = null;

    this.target = null;
  }
}
