/*
 * Phone-number entry step of sign-up. A text watcher keeps the clear icon and the button's look in
 * step with the field's length. Tapping the button validates the number and then asks the user to
 * confirm it in a dialog. Confirming asks the presenter to send a "register" verification code.
 * The presenter's success callback opens the verification screen with the same trimmed number. A
 * FinishEvent on the bus closes this screen.
 */
package com.norvatia.loho.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.FinishEvent;
import com.norvatia.loho.presenter.RegisterPresenter;
import com.norvatia.net.mvp.RegisterContract;
import com.norvatia.net.params.ThirdPartyParams;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BasePresenterActivity implements RegisterContract.View {

    @BindView(R.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }


    @Override
    public void onSuccessResult() {
        // getPhone supplies the trimmed field text, so the verification screen gets the number
        // without surrounding spaces.
        VerificationActivity.start(this, getPhone());
        // Stores "register" under "category" after the next screen has been launched.
        sharedPreferencesHelper.putString("category","register");
    }

    @Override
    protected void initData() {
        sharedPreferencesHelper.saveValue("");
        // Registered here and unregistered in onDestroy, so FinishEvent can close this screen for
        // as long as it exists.
        EventBus.getDefault().register(this);
        // The field starts empty, so the clear icon starts hidden. It is INVISIBLE rather than
        // GONE, so the layout does not shift when it appears.
        mIvDeletePhone.setVisibility(View.INVISIBLE);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the setText("") from deletePhone, so clearing the
            // field also hides the icon again.
            @Override
            public void afterTextChanged(Editable s) {
                if(mEtPhone.getText().toString().length()<1){
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                }else{
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                }
                // Compares the untrimmed length. For example, ten digits keep the gray border and
                // an eleventh switches to black. The look changes but the button stays clickable
                // either way.
                if(mEtPhone.getText().length()>=11){
                    mBtnRegister.setBackground(getResources().getDrawable(R.drawable.custom_border_black));
                }else{
                    mBtnRegister.setBackground(getResources().getDrawable(R.drawable.custom_border_gray));
                }
            }
        });
    }


    @Override
    public String getPhone() {
        // Trimmed, so leading or trailing spaces never reach the presenter or the next screen.
        return mEtPhone.getText().toString().trim();
    }


    @OnClick(R.id.btn_register)
    void doRegister() {
        // The dialog, and with it the request, is reached only when checkPhone passes.
        if (checkPhone())
            showConfirmDialog();
    }

    @OnClick(R.id.iv_delete_phone)
    void deletePhone(){
        // Emptying the field fires afterTextChanged, which hides this icon and greys the button.
        mEtPhone.setText("");
    }

    private void showConfirmDialog() {
        // The dialog message is the string resource with the field's raw text substituted in.
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.dialog_message), mEtPhone.getText().toString()));
        // Colours characters 8 through 18, an eleven-character run, with SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1A88FB")), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_confirm_phone)
                .setMessage(spannableString)
                .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                    // The analytics event is logged before the request. The request sends the
                    // field's trimmed text, with a new ThirdPartyParams.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MobclickAgent.onEvent(RegisterActivity.this, AppBuryDataContact.registerClickGetCode);
                        ((RegisterPresenter) presenter).getVerificationCode("register", mEtPhone.getText().toString().trim(),new ThirdPartyParams());
                    }
                })
                .create()
                .show();
    }

    /**
     * Returns true only for a non-empty field whose trimmed text passes isMobileNumber. Each
     * failure shows its own toast and returns false.
     */
    private boolean checkPhone() {
        // The empty check runs first, so an empty field gets the "phone null" toast rather than
        // the invalid-number one.
        if (StringHelper.isEmpty(mEtPhone))
            ToastHelper.show(getString(R.string.toast_phone_null));
        else if (!StringHelper.isMobileNumber(mEtPhone.getText().toString().trim()))
            ToastHelper.show("请输入正确的手机号码");
        else
            return true;
        return false;
    }

    @Subscribe
    public void onEvent(FinishEvent event) {
        // Lets another screen close this one through the bus once sign-up has moved on.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops the bus from holding on to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
