/*
 * Collects a phone number for password recovery and asks the server for a verification code.
 * Typing toggles the clear icon and switches the submit button's border to black once the field
 * holds at least 11 characters. Submit only checks that the field is not empty, then shows a
 * confirmation dialog with part of its message colored. Confirming calls the presenter with the
 * "forgetPsw" category; onSuccessResult opens VerificationActivity for the trimmed phone, stores
 * the same category under "category" and closes this screen.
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
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.RegisterPresenter;
import com.norvatia.net.mvp.RegisterContract;
import com.norvatia.net.params.ThirdPartyParams;

public class ForgetPasswordActivity extends BasePresenterActivity implements RegisterContract.View {
    @BindView(R.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    public IBasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initData() {
        sharedPreferencesHelper.saveString("");
        mIvDeletePhone.setVisibility(View.INVISIBLE);

        // afterTextChanged handles both updates. For example, ten characters show the clear icon
        // but keep the gray border, and an eleventh turns the border black. The 11-character mark
        // is visual only and does not block submitting.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPhone.getText().toString().length() < 1) {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                }

                if (mEtPhone.getText().length() >= 11) {
                    mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.custom_border_black));
                } else {
                    mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.custom_border_gray));
                }
            }
        });
    }

    @OnClick(R.id.iv_delete_phone)
    void deletePhone() {
        mEtPhone.setText("");
    }

    @OnClick(R.id.btn_submit)
    void doSubmit() {
        if (validatePhone()) {
            showConfirmDialog();
        }
    }

    @Override
    public void onSuccessResult() {
        VerificationActivity.start(this, getPhone());
        // Stores the flow name under "category", the same value that was sent with the code
        // request.
        sharedPreferencesHelper.putString("category", "forgetPsw");
        finish();
    }

    @Override
    public String getPhone() {
        // Trims surrounding spaces, while the dialog text uses the untrimmed field contents.
        return mEtPhone.getText().toString().trim();
    }

    private void showConfirmDialog() {
        SpannableString message = new SpannableString(String.format(
                getString(R.string.dialog_message),
                mEtPhone.getText().toString()));
        // The blue span covers fixed offsets 8 to 18, eleven characters, whatever the phone's
        // length. The formatted message must be at least 19 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#1A88FB")),
                8,
                19,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_confirm_phone)
                .setMessage(message)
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
                        ((RegisterPresenter) presenter).getVerificationCode("forgetPsw", getPhone(), new ThirdPartyParams());
                    }
                })
                .create()
                .show();
    }

    /**
     * Only emptiness is checked, so a number of any length reaches the dialog; an empty field
     * shows a toast and returns false.
     */
    private boolean validatePhone() {
        if (StringHelper.isEditTextEmpty(mEtPhone)) {
            ToastHelper.show(getString(R.string.toast_phone_null));
            return false;
        }
        return true;
    }
}
