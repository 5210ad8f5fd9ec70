/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in source and stores it in the activity's package-visible field. For eight of the
 * views it also keeps a reference and installs a debouncing click listener that calls the matching
 * activity method. unbind reverses this: it nulls the ten fields, removes the eight listeners and
 * drops the target, and a second call throws. Construction must run on the UI thread with the
 * layout already in source, since every lookup is required.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * The views that carry click listeners, kept so unbind can detach them. The two text inputs
     * get no listener and are not kept.
     */
    private View deleteNameView;
    private View deletePwdView;
    private View loginView;
    private View forgetPwdView;
    private View registerView;
    private View wechatLoginView;
    private View sinaLoginView;
    private View pwdVisibleView;
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id makes this required lookup throw, and the message names the field.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
        // findRequiredView followed by castView lets a single lookup serve both the field and the
        // listener. The description names both, so a missing or wrongly typed view reports which
        // binding failed.
        View view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'mIvDeleteName' and method 'deleteName'");
        target.mIvDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'mIvDeleteName'", ImageView.class);
        deleteNameView = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables after a click,
        // so a rapid double tap calls deleteName only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteName();
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", TextInputEditText.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'mIvDeletePwd' and method 'deletePwd'");
        target.mIvDeletePwd = Utils.castView(view1, R.id.iv_delete_pwd, "field 'mIvDeletePwd'", ImageView.class);
        deletePwdView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deletePwd();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'doLogin'");
        target.mBtnLogin = Utils.castView(view2, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
        loginView = view2;
        // Debouncing here keeps a double tap from running validation and the presenter request
        // twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLogin();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'setPassword'");
        target.mTvForgetPassword = Utils.castView(view3, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        forgetPwdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setPassword();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_user_register, "field 'mTvUserRegister' and method 'goRegister'");
        target.mTvUserRegister = Utils.castView(view4, R.id.tv_user_register, "field 'mTvUserRegister'", TextView.class);
        registerView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goRegister();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.tv_login_wechat, "field 'mTvLoginWechat' and method 'doLoginWeChat'");
        target.mTvLoginWechat = Utils.castView(view5, R.id.tv_login_wechat, "field 'mTvLoginWechat'", TextView.class);
        wechatLoginView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoginWeChat();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_login_sina, "field 'mTvLoginSina' and method 'doLoginSina'");
        target.mTvLoginSina = Utils.castView(view6, R.id.tv_login_sina, "field 'mTvLoginSina'", TextView.class);
        sinaLoginView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoginSina();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'mIvPwdVisible' and method 'setPwdVisible'");
        target.mIvPwdVisible = Utils.castView(view7, R.id.iv_pwd_visible, "field 'mIvPwdVisible'",
                ImageButton.class);
        pwdVisibleView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setPwdVisible();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Fields are nulled so the activity stops referencing these views after unbinding.
        target.mEtPhone = null;
        target.mIvDeleteName = null;
        target.mEtPassword = null;
        target.mIvDeletePwd = null;
        target.mBtnLogin = null;
        target.mTvForgetPassword = null;
        target.mTvUserRegister = null;
        target.mTvLoginWechat = null;
        target.mTvLoginSina = null;
        target.mIvPwdVisible = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        deleteNameView.setOnClickListener(null);
        deleteNameView = null;
        deletePwdView.setOnClickListener(null);
        deletePwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        sinaLoginView.setOnClickListener(null);
        sinaLoginView = null;
        pwdVisibleView.setOnClickListener(null);
        pwdVisibleView = null;
        this.target = null;
    }
}
