/*
 * Collects a phone number to bind to a third-party login. The user types a number and confirms it
 * in a dialog, and the presenter is then asked for a userBind verification code, sent with the
 * access token and openid from the launch intent. When onSuccessResult runs, the number and the
 * category userBind are stored in shared preferences. VerificationActivity then takes over with
 * the number and reads that category to choose its resend and submit requests. The screen listens
 * on the default EventBus from initData until onDestroy, so a FinishEvent closes it.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.FinishEvent;
import com.norvatia.loho.presenter.RegisterPresenter;
import com.norvatia.net.mvp.RegisterContract;
import com.norvatia.net.params.ThirdPartyParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserBindActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    /**
     * Filled from the launch intent in handleIntent and copied into ThirdPartyParams when the bind
     * is confirmed. It stays null when the extra is absent.
     */
    String accessToken;
    String openid;



    /**
     * The extra keys written here must match the ones handleIntent reads.
     */
    public static void start(Context context, String accessToken, String openid) {
        Intent starter = new Intent(context, UserBindActivity.class);
        starter.putExtra("accessToken", accessToken);
        starter.putExtra("openid", openid);
        context.startActivity(starter);
    }

    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userbind;
    }

    @Override
    protected void initData() {
        // Overwrites the stored token with an empty one before binding begins.
        sharedPreferencesHelper.setToken("");
        // Registered here and unregistered in onDestroy. Without the registration FinishEvent
        // never reaches this screen, and without the unregistration the bus keeps holding the
        // finished activity.
        EventBus.getDefault().register(this);
        mIvDeletePhone.setVisibility(View.INVISIBLE);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is hidden while the field is empty and shown otherwise.
                // INVISIBLE keeps the icon's layout space, so the field does not shift.
                if (mEtPhone.getText().toString().length() < 1) {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                }
                // At 11 or more characters the bind button turns black, and below that it is gray.
                // This only changes the look: doBind proceeds for any nonempty text.
                if (mEtPhone.getText().length() >= 11) {
                    mBtnBind.setBackground(getResources().getDrawable(R.drawable.custom_border_black));

                } else {
                    mBtnBind.setBackground(getResources().getDrawable(R.drawable.custom_border_gray));

                }
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        accessToken = intent.getStringExtra("accessToken");
        openid = intent.getStringExtra("openid");
    }

    @OnClick(R.id.iv_delete_phone)
    void deletePhone() {
        mEtPhone.setText("");
    }

    @OnClick(R.id.btn_bind)
    void doBind() {
        if (validatePhone()) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // The typed number is formatted into the message, then characters at indices 8 to 18 (11
        // characters) are colored. The range is fixed, so it covers the number only when the
        // formatted text puts it at index 8.
        String message = String.format(getString(R.string.dialog_message), mEtPhone.getText().toString());
        SpannableString ss = new SpannableString(message);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1A88FB")), 8, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_confirm_phone)
                .setMessage(ss)
                .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ThirdPartyParams params = new ThirdPartyParams();
                        params.setAccessToken(accessToken);
                        params.setOpenid(openid);
                        // Reads the stored third_category. weibo or wechat sets the matching third
                        // party, and any other value leaves it unset while the request is still
                        // sent.
                        if ("weibo".equals(sharedPreferencesHelper.getString("third_category"))) {
                            params.setThirdParty("weibo");
                        }
                        if ("wechat".equals(sharedPreferencesHelper.getString("third_category"))) {
                            params.setThirdParty("wechat");
                        }
                        // Sends the trimmed number from getPhone, so spaces typed around the
                        // number are dropped.
                        presenter.getVerificationCode("userBind", getPhone(), params);
                    }
                })
                .create()
                .show();
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public void onSuccessResult() {
        // category must be written before VerificationActivity starts, because that screen reads
        // it to pick its requests. finish removes this screen, so going back skips it.
        SharedPreferencesHelper.getInstance().putString("mobilePhone", getPhone());
        sharedPreferencesHelper.putString("category", "userBind");
        VerificationActivity.start(UserBindActivity.this, getPhone());
        finish();

    }

    //校验手机号
    private boolean validatePhone() {
        boolean valid = true;
        // Only an empty field is rejected, with a toast. Any nonempty text passes, whatever its
        // length.
        if (StringHelper.isEmpty(mEtPhone)) {
            ToastHelper.show(getString(R.string.toast_phone_null));
            valid = false;
        }
        return valid;
    }

    @Subscribe
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
