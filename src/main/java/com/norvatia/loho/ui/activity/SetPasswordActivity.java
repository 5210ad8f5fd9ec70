/*
 * Lets the user choose a new password, submit it, and then log in with it in one flow. Two input
 * fields share clear buttons and visibility toggles. doConfirm validates them through checkInput
 * and asks SetPasswordPresenter to store an MD5 hash of the first field. When the presenter
 * reports success through onSuccessResult, a progress dialog opens and a login with the same hash
 * begins. onLoginResult closes that dialog and opens the next screen. The activity listens on the
 * default EventBus between initData and onDestroy, and finishes when a FinishEvent arrives.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.MyApplication;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.MD5Utils;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.FinishEvent;
import com.norvatia.loho.presenter.SetPasswordPresenter;
import com.norvatia.net.mvp.SetPasswordContract;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.UserRequestInfos;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPasswordActivity extends BasePresenterActivity implements
                                                               SetPasswordContract.View {

    @BindView(R.id.et_input_pwd)
    TextInputEditText mEtInputPwd;
    @BindView(R.id.et_affirm_pwd)
    TextInputEditText mEtAffirmPwd;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.iv_delete_pwd1)
    ImageView mIvDeletePwd1;
    @BindView(R.id.iv_delete_pwd2)
    ImageView mIvDeletePwd2;
    @BindView(R.id.iv_pwd1_visible)
    ImageView mIvPwd1Visible;
    @BindView(R.id.iv_pwd2_visible)
    ImageView mIvPwd2Visible;

    /**
     * Read from the "data" extra set by start, and handed unchanged to doLogin as its first
     * argument.
     */
    private String extraData;
    /**
     * Each click on an eye icon flips one of these flags and swaps the transformation of the
     * fields that icon controls.
     */
    boolean pwd1Visible=false;
    boolean pwd2Visible=false;


    /**
     * Created in onSuccessResult, then dismissed and set to null in onLoginResult.
     */
    private AlertDialog progressDialog;


    /**
     * The base class asks for the presenter here. buildPresenter supplies a SetPasswordPresenter,
     * which doConfirm and onSuccessResult later cast back to that type.
     */
    @Override
    public IBasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Launches the screen; handleIntent reads the value back under the same "data" key.
     */
    public static void start(Context context,String data) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setpassword;
    }

    public SetPasswordPresenter buildPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        extraData = intent.getStringExtra("data");
    }
    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroy, so FinishEvent posts reach this activity
        // while it is alive.
        EventBus.getDefault().register(this);
        //密码输入框监听
        mEtInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the first field holds at least one character.
                mIvDeletePwd1.setVisibility(View.INVISIBLE);
                if (mEtInputPwd.getText().length()<1) {
                    mIvDeletePwd1.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePwd1.setVisibility(View.VISIBLE);
                }
            }
        });

        //第二个密码框监听
        mEtAffirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIvDeletePwd2.setVisibility(View.INVISIBLE);
                if (mEtAffirmPwd.getText().length()<1) {
                    mIvDeletePwd2.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePwd2.setVisibility(View.VISIBLE);
                }

                // The button turns black for a confirmation length of 6 to 16 and gray otherwise,
                // so 5 or 17 characters give gray. This changes only the look, because doConfirm
                // ignores the background and relies on checkInput.
                if (mEtAffirmPwd.getText().length()>=6 && mEtAffirmPwd.getText().length()<=16){
                    mBtConfirm.setBackground(getResources().getDrawable(R.drawable.custom_border_black));
                }else {
                    mBtConfirm.setBackground(getResources().getDrawable(R.drawable.custom_border_gray));
                }
            }
        });
    }

    @OnClick(R.id.iv_delete_pwd1)
    void deletePwd1(){
        mEtInputPwd.setText("");
    }

    @OnClick(R.id.iv_delete_pwd2)
    void deletePwd2(){
        mEtAffirmPwd.setText("");
    }

    @OnClick(R.id.iv_pwd1_visible)
    void setPwd1Visble(){
        // When pwd1Visible is true, both fields switch to HideReturnsTransformationMethod, which
        // shows the characters, and the flag becomes false. Otherwise both fields get
        // PasswordTransformationMethod and the flag becomes true.
        if (pwd1Visible) {
            mEtInputPwd.setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
            mEtAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod
                                                         .getInstance());
            ImageDisplayHelper.displayResource(R.mipmap.ic_pwd_invisible, R.mipmap
                    .ic_pwd_visible, mIvPwd1Visible);

            // Puts the cursor back at the end of each text after the transformation change.
            mEtInputPwd.setSelection(mEtInputPwd.getText().length());
            mEtAffirmPwd.setSelection(mEtAffirmPwd.getText().length());
            pwd1Visible=false;
        }else {
            mEtInputPwd.setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
            mEtAffirmPwd.setTransformationMethod(PasswordTransformationMethod
                                                         .getInstance());
            ImageDisplayHelper.displayResource(R.mipmap.ic_pwd_visible, R.mipmap
                    .ic_pwd_invisible, mIvPwd1Visible);

            mEtInputPwd.setSelection(mEtInputPwd.getText().length());
            mEtAffirmPwd.setSelection(mEtAffirmPwd.getText().length());
            pwd1Visible= true;
        }

    }

    @OnClick(R.id.iv_pwd2_visible)
    void setPwd2Visble(){
        // Affects only the confirmation field, unlike setPwd1Visble, which changes both fields.
        if (pwd2Visible) {
            mEtAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod
                                                         .getInstance());
            ImageDisplayHelper.displayResource(R.mipmap.ic_pwd_visible, R.mipmap
                    .ic_pwd_invisible, mIvPwd2Visible);
            mEtAffirmPwd.setSelection(mEtAffirmPwd.getText().length());
            pwd2Visible=false;
        }else {
            mEtAffirmPwd.setTransformationMethod(PasswordTransformationMethod
                                                         .getInstance());
            ImageDisplayHelper.displayResource(R.mipmap.ic_pwd_invisible, R.mipmap
                    .ic_pwd_visible, mIvPwd2Visible);
            mEtAffirmPwd.setSelection(mEtAffirmPwd.getText().length());
            pwd2Visible= true;
        }
    }

    @OnClick(R.id.bt_confirm)
    void doConfirm(){

        // Nothing is sent unless checkInput passes; a failed check has already shown its toast.
        if (checkInput()) {
            UserRequestInfos userRequestInfos = new UserRequestInfos();
            // The first field is trimmed and then hashed with MD5, so only the hash goes into the
            // request.
            userRequestInfos.newPsw=MD5Utils.getMd5(mEtInputPwd.getText().toString().trim());
            // The user id comes from the stored preferences, not from this screen.
            userRequestInfos.userId= SharedPreferencesHelper.getInstance().getUserId();

            ((SetPasswordPresenter) presenter).setPassword("newPsw",userRequestInfos);
        }
    }

    /**
     * 验证密码
     */
    private boolean checkInput() {
        boolean result=false;
        // The single | evaluates both emptiness checks. The branches are tried in order and the
        // first failing one picks the toast; for example, two filled, valid but different
        // passwords reach only the mismatch toast.
        if (StringHelper.isEmpty(mEtInputPwd) | StringHelper.isEmpty(mEtAffirmPwd)) {
            ToastHelper.show(getString(R.string.toast_pwd_null));
        } else if(!StringHelper.isValidPassword
                (StringHelper.getText(mEtInputPwd))){
            ToastHelper.show("密码格式不正确");
        }else if(!StringHelper.getText(mEtInputPwd).equals
                (StringHelper.getText(mEtAffirmPwd))) {
            ToastHelper.show(getString(R.string.toast_pwd_different));
        }else{
            // Reached only when both fields are filled, the first field passes isValidPassword,
            // and the two texts are equal.
            result=true;
        }
        return result;
    }

    @Override
    public void onSuccessResult() {
        // The stored "category" chooses the toast: "forgetPsw" gives the reset message, and any
        // other value, or null, gives the registration message.
        if("forgetPsw".equals(sharedPreferencesHelper.getString("category"))){
            ToastHelper.show("重置成功");
        }else{
            ToastHelper.show("注册成功");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                                                              R.style
                                                                      .Theme_AlertDialog_Transparent);
        View view = View.inflate(this, R.layout.dialog_progress, null);

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_message);
        tvMsg.setText("加载中");
        builder.setView(view);
        // The dialog cannot be cancelled, so the back button or an outside tap won't close it; it
        // stays open until onLoginResult dismisses it.
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        WindowManager.LayoutParams lp = progressDialog.getWindow()
                .getAttributes();
        // The dialog window is fixed at 300 by 300 pixels.
        lp.width = 300;
        lp.height = 300;
        progressDialog.getWindow().setAttributes(lp);
        LoginParams loginParams = new LoginParams();

        // The login uses the same trimmed, MD5-hashed password that doConfirm sent.
        loginParams.setPassword(MD5Utils.getMd5(mEtInputPwd.getText().toString().trim()));

        SharedPreferencesHelper.getInstance().setToken("YOUR_API_TOKEN");
        ((SetPasswordPresenter) presenter).doLogin(extraData,SignatureHelper.getSignature(), loginParams);


    }

    @Override
    public void onLoginResult(int abnormal) {
        // Expects onSuccessResult to have opened progressDialog first; the dialog is dismissed and
        // released before navigation.
        progressDialog.dismiss();
        progressDialog = null;

        // An abnormal value of 0 leads to FirstLoginActivity. Any other value starts the push
        // service, if the application holds one, and opens HomeActivity. Both paths finish this
        // activity.
        if (abnormal==0) {
            FirstLoginActivity.start(SetPasswordActivity.this);
            finish();
        }else {
            if (MyApplication.getInstance().getPushService()!=null) {
                MyApplication.getInstance().getPushService().start();
            }

            HomeActivity.start(SetPasswordActivity.this);
            finish();
        }

    }

    @Subscribe
    public void onEvent(FinishEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the bus from holding a reference to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
