/*
 * Connects a CustomDialog to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the dialog's package-private fields. It also wires the
 * seven clickable views to the dialog's handler methods and keeps those views. unbind reverses all
 * of this and marks the binding as spent.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {

  /**
   * The bound dialog; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clicked views kept so that unbind can detach their listeners; the matching fields on the
   * target are cleared separately.
   */
  private View weightClickView;
  private View bustClickView;
  private View waistClickView;
  private View hiplineClickView;
  private View queryClickView;
  private View cancelClickView;
  private View affirmClickView;

  @UiThread
  public CustomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mTvInputHint'", TextView.class);
    target.mEtBodyWeight = Utils.findRequiredViewAsType(source, R.id.et_body_weight, "field 'mEtBodyWeight'", EditText.class);
    target.mLlBodyWeight = Utils.findRequiredViewAsType(source, R.id.ll_body_weight, "field 'mLlBodyWeight'", LinearLayout.class);
    target.mEtBodyBust = Utils.findRequiredViewAsType(source, R.id.et_body_bust, "field 'mEtBodyBust'", EditText.class);
    target.mLlBodyBust = Utils.findRequiredViewAsType(source, R.id.ll_body_bust, "field 'mLlBodyBust'", LinearLayout.class);
    target.mEtBodyWaist = Utils.findRequiredViewAsType(source, R.id.et_body_waist, "field 'mEtBodyWaist'", EditText.class);
    target.mLlBodyWaist = Utils.findRequiredViewAsType(source, R.id.ll_body_waist, "field 'mLlBodyWaist'", LinearLayout.class);
    target.mEtBodyHipline = Utils.findRequiredViewAsType(source, R.id.et_body_hipline, "field 'mEtBodyHipline'", EditText.class);
    target.mLlBodyHipline = Utils.findRequiredViewAsType(source, R.id.ll_body_hipline, "field 'mLlBodyHipline'", LinearLayout.class);
    // A view that both fills a field and takes a click is found once with findRequiredView and
    // then cast separately, so a type mismatch names the field. The same view is kept for unbind
    // and gets the listener.
    View view = Utils.findRequiredView(source, R.id.tv_body_weight, "field 'mTvBodyWeight' and method 'changeBodyWeight'");
    target.mTvBodyWeight = Utils.castView(view, R.id.tv_body_weight, "field 'mTvBodyWeight'", TextView.class);
    weightClickView = view;
    // DebouncingOnClickListener forwards taps to doClick while filtering rapid repeats, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBodyWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_bust, "field 'mTvBodyBust' and method 'changeBodyBust'");
    target.mTvBodyBust = Utils.castView(view, R.id.tv_body_bust, "field 'mTvBodyBust'", TextView.class);
    bustClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBodyBust();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_waist, "field 'mTvBodyWaist' and method 'changeBodyWaist'");
    target.mTvBodyWaist = Utils.castView(view, R.id.tv_body_waist, "field 'mTvBodyWaist'", TextView.class);
    waistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBodyWaist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_hipline, "field 'mTvBodyHipline' and method 'changeBodyHipline'");
    target.mTvBodyHipline = Utils.castView(view, R.id.tv_body_hipline, "field 'mTvBodyHipline'", TextView.class);
    hiplineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBodyHipline();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_query, "field 'mIvQuery' and method 'goQuery'");
    target.mIvQuery = Utils.castView(view, R.id.iv_query, "field 'mIvQuery'", ImageView.class);
    queryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'doCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    // The confirm view routes to doAffirm, which runs validation and delivery to the listener.
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'mTvAffirm' and method 'doAffirm'");
    target.mTvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'mTvAffirm'", TextView.class);
    affirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAffirm();
      }
    });
  }

  /**
   * Clears every bound field on the target, detaches each clicked view's listener and drops the
   * view, then nulls target. Calling it again throws IllegalStateException. Afterwards, handlers
   * on the dialog that read those fields see null, which showKeyboard checks for.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInputHint = null;
    target.mEtBodyWeight = null;
    target.mLlBodyWeight = null;
    target.mEtBodyBust = null;
    target.mLlBodyBust = null;
    target.mEtBodyWaist = null;
    target.mLlBodyWaist = null;
    target.mEtBodyHipline = null;
    target.mLlBodyHipline = null;
    target.mTvBodyWeight = null;
    target.mTvBodyBust = null;
    target.mTvBodyWaist = null;
    target.mTvBodyHipline = null;
    target.mIvQuery = null;
    target.mTvCancel = null;
    target.mTvAffirm = null;

    weightClickView.setOnClickListener(null);
    weightClickView = null;
    bustClickView.setOnClickListener(null);
    bustClickView = null;
    waistClickView.setOnClickListener(null);
    waistClickView = null;
    hiplineClickView.setOnClickListener(null);
    hiplineClickView = null;
    queryClickView.setOnClickListener(null);
    queryClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    affirmClickView.setOnClickListener(null);
    affirmClickView = null;

    this.target = null;
  }
}
