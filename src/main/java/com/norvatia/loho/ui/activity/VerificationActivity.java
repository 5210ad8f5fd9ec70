/*
 * Checks the SMS code sent to a phone number for three flows, told apart by the category string in
 * shared preferences: register, forgetPsw and userBind. The number arrives as the data extra and
 * fills the phone field, and the resend countdown starts at once. Resend and submit both read the
 * category. userBind uses the edited phone field plus the stored access token, openid and
 * third_category, while the other flows use the intent number. A reply of 0 leads to the password
 * screen, and 1103 asks how to continue with that account.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.presenter.VerificatePresenter;
import com.norvatia.loho.ui.widget.VCodeButton;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.mvp.VerificateContract;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UserRequestInfos;
import com.umeng.analytics.MobclickAgent;

/**
 * VerificationActivity
 * 验证码校验界面
 */

public class VerificationActivity extends BasePresenterActivity<VerificatePresenter> implements VerificateContract.View {

    @BindView(R.id.et_vcode)
    TextInputEditText mEtVcode;
    @BindView(R.id.tv_receive_code)
    VCodeButton mTvReceiveCode;
    @BindView(R.id.btn_submint)
    Button mBtnSubmint;
    @BindView(R.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    /**
     * The number from the launch intent. Register and forgetPsw requests and the password screen
     * use it even after the field has been edited.
     */
    private String phone;
    /**
     * Set from preferences on each resend. doSubmit reads the preference again instead of this
     * field.
     */
    private String category;


    /**
     * The number is passed under the key data, which handleIntent reads.
     */
    public static void start(Context context, String data) {
        Intent starter = new Intent(context, VerificationActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        initViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verification;
    }

    public VerificatePresenter createPresenter() {
        return new VerificatePresenter(this);
    }


    @Override
    protected void handleIntent(Intent intent) {
        phone = intent.getStringExtra("data");
    }

    private void initViews() {
        // The number is set before the watchers are added, so this setText does not trigger them.
        // setSelection puts the cursor at the end.
        mEtPhone.setText(phone);
        mEtPhone.setSelection(mEtPhone.getText().length());
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mEtPhone.getText().toString().length() < 1) {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit in the code field hides the phone delete icon, which comes back only on
                // the next phone edit.
                mIvDeletePhone.setVisibility(View.INVISIBLE);
                // Exactly 4 characters turns the submit button black, and any other length makes
                // it gray. doSubmit sends whatever is typed either way.
                if (mEtVcode.getText().toString().length() == 4) {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.drawable.custom_border_black));

                } else {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.drawable.custom_border_gray));

                }
            }
        });
        // Starts the countdown on entry. In the userBind flow, UserBindActivity has already
        // requested a code before opening this screen.
        mTvReceiveCode.startTiming();
    }

    @OnClick(R.id.tv_receive_code)
    void getVcode() {
        // The countdown restarts on every tap, even when none of the branches below sends a
        // request.
        mTvReceiveCode.startTiming();
        category = sharedPreferencesHelper.getString("category");
        // Each category is checked on its own, so an unknown or missing category sends nothing.
        // register and forgetPsw send the intent number with empty third-party parameters.
        if ("register".equals(category)) {
            presenter.getVerificationCode("register", phone, new ThirdPartyParams());
        }
        if ("forgetPsw".equals(category)) {
            presenter.getVerificationCode("forgetPsw", phone, new ThirdPartyParams());
        }
        if ("userBind".equals(category)) {
            // For userBind, the token and openid come from preferences rather than from
            // UserBindActivity's fields, and the number comes from the editable field. A
            // third_category other than weibo or wechat sends nothing.
            if ("weibo".equals(sharedPreferencesHelper.getString("third_category"))) {
                ThirdPartyParams params = new ThirdPartyParams();
                params.setAccessToken(sharedPreferencesHelper.getString("accessToken"));
                params.setOpenid(sharedPreferencesHelper.getString("openid"));
                params.setThirdParty("weibo");
                presenter.getVerificationCode("userBind", getPhone(), params);
            }
            if ("wechat".equals(sharedPreferencesHelper.getString("third_category"))) {
                ThirdPartyParams params = new ThirdPartyParams();
                params.setAccessToken(sharedPreferencesHelper.getString("accessToken"));
                params.setOpenid(sharedPreferencesHelper.getString("openid"));
                params.setThirdParty("wechat");
                presenter.getVerificationCode("userBind", getPhone(), params);
            }


        }

    }

    @OnClick(R.id.iv_delete_phone)
    void deletePhone() {
        mEtPhone.setText("");
    }

    @OnClick(R.id.btn_submint)
    void doSubmit() {
        // Records an analytics event on every submit, before the request is built.
        MobclickAgent.onEvent(this, AppBuryDataContact.registerInputPswd);
        UserRequestInfos userRequestInfos = new UserRequestInfos();
        // The code is sent as typed, with no trimming and no length check.
        userRequestInfos.verificationCode = mEtVcode.getText().toString();
        // Verification uses the original number from the intent, except for userBind, which uses
        // the number in the phone field, the same number the code was sent to.
        String submitCategory = sharedPreferencesHelper.getString("category");
        presenter.verificate(submitCategory, "userBind".equals(submitCategory) ? getPhone() : phone, userRequestInfos);

    }

    @Override
    public void onVerificationResult(final RegisterBean bean) {
        // The 1103 reply shows a dialog whose characters at indices 6 to 16 are colored. That is
        // an 11-character fixed range, like the one in UserBindActivity.
        if ("1103".equals(bean.returnCode)) {
            String message = String.format(getString(R.string.dialog_registered), mEtPhone.getText().toString());
            SpannableString ss = new SpannableString(message);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1A88FB")), 6, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_confirm_phone)
                    .setMessage(ss)
                    .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel saves the number and opens the login screen without finishing
                            // this one.
                            dialog.dismiss();
                            sharedPreferencesHelper.putString("mobilePhone", getPhone());
                            LoginActivity.start(VerificationActivity.this, false);

                        }
                    })
                    .setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirm loads the returned userInfo into GlobalUserInfo on both
                            // paths. motorHabit 0 leads to FirstLoginActivity, any other value
                            // leads to HomeActivity, and this screen closes.
                            if (bean.datas.userInfo.motorHabit == 0) {
                                GlobalUserInfo.getInstance().init(bean.datas.userInfo);
                                FirstLoginActivity.start(VerificationActivity.this);
                                sharedPreferencesHelper.putString("mobilePhone", getPhone());
                                finish();
                            } else {
                                GlobalUserInfo.getInstance().init(bean.datas.userInfo);
                                HomeActivity.start(VerificationActivity.this);
                                sharedPreferencesHelper.putString("mobilePhone", getPhone());
                                finish();
                            }


                        }
                    })
                    .create()
                    .show();

        }
        // Code 0 stores userId as a string and moves to SetPasswordActivity with the intent
        // number, while mobilePhone gets the field's number. Return codes other than 0 and 1103 do
        // nothing here.
        if ("0".equals(bean.returnCode)) {

            SharedPreferencesHelper.getInstance().setUserId(String.valueOf(bean.datas.userInfo.userId));
            SetPasswordActivity.start(VerificationActivity.this, phone);
            sharedPreferencesHelper.putString("mobilePhone", getPhone());
            finish();

        }

    }


    @Override
    public String getPhone() {
        // Trimmed, so spaces around the number are never sent or stored.
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        boolean isOnClick = false;
        switch (keyCode) {
            // Back is caught on key release and answered with a confirm dialog. Returning true
            // consumes the key, and only the positive button finishes the screen.
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder dialog = new AlertDialog.Builder(VerificationActivity.this);
                dialog.setTitle("提示").setNegativeButton(R.string.loho_cancel, null);
                dialog.setMessage("验证码短信可能略有迟疑,确定返回并重新开始?");
                dialog.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog.show();

                isOnClick = true;
                break;
            default:
                isOnClick = super.onKeyUp(keyCode, event);
        }
        return isOnClick;
    }

    //系统左上角回退
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOnClick = false;
        // The toolbar home button gets the same confirm dialog as Back. Other menu items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(VerificationActivity.this);
            dialog.setTitle("提示").setNegativeButton(R.string.loho_cancel, null);
            dialog.setMessage("验证码短信可能略有迟疑,确定返回并重新开始?");
            dialog.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();

            isOnClick = true;
        } else {
            isOnClick = super.onOptionsItemSelected(item);
        }
        return isOnClick;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the countdown button's destroy after the superclass teardown, each time the screen
        // is destroyed.
        mTvReceiveCode.destroy();
    }
}
