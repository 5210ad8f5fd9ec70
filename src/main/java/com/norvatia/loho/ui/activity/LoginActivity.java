/*
 * Drives the login screen: it checks the phone and password fields and hands the login to a
 * LoginPresenter, and it also offers Weibo and WeChat sign-in through the UMeng share SDK. Phone
 * login starts in doLogin, which validates and then calls the presenter. Third-party login sets
 * thirdPartyType and runs an OAuth flow; authListener then passes the token and id to the
 * presenter's tpLogin. The LoginContract.View callbacks onLoginResult and onBindResult pick the
 * next screen, and onBindResult reads the fields that the OAuth callback filled. onActivityResult
 * must forward results for authListener to fire.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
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
import com.norvatia.loho.presenter.LoginPresenter;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.mvp.LoginContract;
import com.norvatia.net.params.ThirdPartyParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BasePresenterActivity implements LoginContract.View {
    @BindView(R.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R.id.iv_delete_name)
    ImageView mIvDeleteName;
    @BindView(R.id.et_password)
    TextInputEditText mEtPassword;
    @BindView(R.id.iv_delete_pwd)
    ImageView mIvDeletePwd;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_user_register)
    TextView mTvUserRegister;
    @BindView(R.id.tv_login_wechat)
    TextView mTvLoginWechat;
    @BindView(R.id.tv_login_sina)
    TextView mTvLoginSina;
    @BindView(R.id.iv_pwd_visible)
    ImageButton mIvPwdVisible;
    /**
     * True while the password field masks its text. setPwdVisible flips it on each tap of the eye
     * button.
     */
    boolean passwordHidden = true;
    /**
     * Obtained in initData. It is used to clear and start OAuth and to receive activity results,
     * so it must exist before any third-party button is tapped or onActivityResult runs.
     */
    UMShareAPI shareAPI;
    @Override
    public IBasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * handleIntent reads type into fromHome. With true, the back key can leave the screen and the
     * push-service login request is skipped. With false, back is blocked and a successful login
     * sends that request.
     */
    public static void start(Context context, boolean type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 第三方登录回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // A null result map is ignored without any feedback. thirdPartyType, set by the button
            // handler before authorization, decides which provider's keys are read.
            if (data != null) {
                if ("weibo".equals(thirdPartyType)) {
                    // Weibo may report the token under accessToken or access_token. The camelCase
                    // key wins when it is non-empty, so a map holding only access_token=A yields
                    // A. The uid becomes openid.
                    if (StringHelper.isEmpty(data.get("accessToken"))) {
                        accessToken = data.get("access_token");
                    } else {
                        accessToken = data.get("accessToken");
                    }

                    openid = data.get("uid");
                    ThirdPartyParams params = new ThirdPartyParams();
                    params.setAccessToken(accessToken);
                    params.setOpenid(openid);
                    ((LoginPresenter) presenter).tpLogin("weibo", SignatureHelper.getMacAddress(), params);
                    // Both providers save their token and id under the same preference keys, so
                    // the most recent third-party login overwrites the other's values.
                    sharedPreferencesHelper.putString("accessToken", accessToken);
                    sharedPreferencesHelper.putString("openid", openid);
                }
                if ("wechat".equals(thirdPartyType)) {
                    // WeChat's id goes into wechatOpenid rather than openid, and onBindResult
                    // chooses between the two by thirdPartyType.
                    accessToken = data.get("access_token");
                    wechatOpenid = data.get("openid");
                    ThirdPartyParams params = new ThirdPartyParams();
                    params.setAccessToken(accessToken);
                    params.setOpenid(wechatOpenid);
                    ((LoginPresenter) presenter).tpLogin("wechat", SignatureHelper.getMacAddress(), params);
                    sharedPreferencesHelper.putString("accessToken", accessToken);
                    sharedPreferencesHelper.putString("openid", wechatOpenid);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An error whose message contains "2008" shows a WeChat-not-installed notice; other
            // messages show a generic authorization-failed toast.
            if (t.getMessage().contains("2008")) {
                ToastHelper.show("手机没有安装微信");
            } else {
                ToastHelper.show("授权失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    /**
     * Set to "weibo" or "wechat" when a third-party button is tapped, and null until then. It
     * selects the branch in authListener and in onBindResult.
     */
    private String thirdPartyType;
    private String accessToken;
    private String openid;
    private String wechatOpenid;
    private boolean fromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered so that a FinishEvent posted elsewhere closes this screen through onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Defaults to true when the intent carries no type extra.
        fromHome = intent.getBooleanExtra("type", true);
    }

    @Override
    protected void initData() {
        // Resets the stored version notice each time the login screen initializes.
        sharedPreferencesHelper.setVersionNotice("");
        shareAPI = UMShareAPI.get(this);
        initInputView();
    }

    /**
     * 初始化输入框
     */
    private void initInputView() {
        // Prefills the phone from the mobilePhone preference, so the delete icon below starts
        // visible only when something was prefilled.
        mEtPhone.setText(SharedPreferencesHelper.getInstance().getString("mobilePhone"));
        // 游标放到最后
        mEtPhone.setSelection(mEtPhone.getText().length());
        //编辑栏状态图标切换
        if (StringHelper.isEmpty(mEtPhone.getText().toString())) {
            mIvDeleteName.setVisibility(View.INVISIBLE);
        } else {
            mIvDeleteName.setVisibility(View.VISIBLE);
        }
        // The delete icon shows only while its field has focus and holds at least one character;
        // losing focus always hides it. The password field below follows the same rule.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEtPhone.getText().toString().length() < 1) {
                        mIvDeleteName.setVisibility(View.INVISIBLE);
                    } else {
                        mIvDeleteName.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDeleteName.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEtPassword.getText().toString().length() < 1) {
                        mIvDeletePwd.setVisibility(View.INVISIBLE);
                    } else {
                        mIvDeletePwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDeletePwd.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the phone field hides the password's delete icon, and the password
                // watcher does the reverse, so only the field being edited shows its icon.
                mIvDeletePwd.setVisibility(View.INVISIBLE);
                if (mEtPhone.getText().toString().length() < 1) {
                    mIvDeleteName.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeleteName.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIvDeleteName.setVisibility(View.INVISIBLE);
                if (mEtPassword.getText().length() < 1) {
                    mIvDeletePwd.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePwd.setVisibility(View.VISIBLE);
                }
                // A length of 6 to 16 turns the button black and anything else gray: 5 characters
                // gives gray, 6 black, 17 gray. This only restyles the button; validateInput does
                // not check length.
                if (mEtPassword.getText().length() < 6 || mEtPassword.getText().length() > 16) {
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.custom_border_gray));
                } else {
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.custom_border_black));
                }
            }
        });
    }

    /**
     * Supplied through createPresenter. The casts to LoginPresenter elsewhere in this class depend
     * on it returning that type.
     */
    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    void doLogin() {
        // The presenter is asked for the system time only when every check in validateInput
        // passes. A failed check shows a toast and sends no request.
        if (validateInput()) {
            ((LoginPresenter) presenter).getSystemTime();
        }
    }

    @OnClick(R.id.iv_pwd_visible)
    void setPwdVisible() {
        // Showing the password switches to HideReturnsTransformationMethod, and hiding it restores
        // PasswordTransformationMethod. The two icon resources are passed in opposite order for
        // each state.
        if (passwordHidden) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ImageDisplayHelper.displayResource(R.mipmap.ic_pwd_invisible, R.mipmap.ic_pwd_visible, mIvPwdVisible);
            //游标一直放到最后
            mEtPassword.setSelection(mEtPassword.getText().length());
            passwordHidden = false;
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ImageDisplayHelper.displayResource(R.mipmap.ic_pwd_visible, R.mipmap.ic_pwd_invisible, mIvPwdVisible);
            //游标一直放到最后
            mEtPassword.setSelection(mEtPassword.getText().length());
            passwordHidden = true;
        }
    }

    @OnClick(R.id.iv_delete_name)
    void deleteName() {
        // Clearing the text fires the phone watcher, which then hides both delete icons.
        mEtPhone.setText("");
    }

    @OnClick(R.id.iv_delete_pwd)
    void deletePwd() {
        mEtPassword.setText("");
    }


    /**
     * 注册
     */
    @OnClick(R.id.tv_user_register)
    void goRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 设置新密码
     */
    @OnClick(R.id.tv_forget_password)
    void setPassword() {
        // Logs an analytics event before opening the reset-password screen.
        MobclickAgent.onEvent(this,  AppBuryDataContact.forgetInputPhoneNum);
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }


    /**
     * 第三方登录
     */
    @OnClick(R.id.tv_login_sina)
    void doLoginSina() {
        thirdPartyType = "weibo";
        // Any stored Sina authorization is deleted before doOauthVerify starts a new one. The
        // outcome arrives in authListener.
        shareAPI.deleteOauth(this, SHARE_MEDIA.SINA, null);
        shareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * 第三方登录
     */
    @OnClick(R.id.tv_login_wechat)
    void doLoginWeChat() {
        thirdPartyType = "wechat";
        // Same sequence as Sina, but for WeChat, after marking the type so that authListener reads
        // the WeChat keys.
        shareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        shareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 登录回调
     */
    @Override
    public void onLoginResult(int returnCode) {
        // Code 0 opens FirstLoginActivity and leaves this screen on the back stack. Any other code
        // records the phone globally, asks the push service to log in when it exists and fromHome
        // is false, then opens HomeActivity and finishes.
        if (returnCode == 0) {
            FirstLoginActivity.start(this);
        } else {//跳转主页面
            GlobalUserInfo.getInstance().mobilePhone = getPhone();
            if (MyApplication.getInstance().getPushService() != null&& !fromHome) {
                MyApplication.getInstance().getPushService().requestLogin();
            }
            HomeActivity.start(this);
            finish();
        }
    }


    @Override
    public void onBindResult(boolean isBind) {
        // A bound account goes straight to HomeActivity. An unbound one stores userBind and the
        // provider in preferences, then opens UserBindActivity with the token and that provider's
        // id; for example, wechat passes wechatOpenid.
        if (isBind) {
            HomeActivity.start(this);
            finish();
        } else {
            sharedPreferencesHelper.putString("category", "userBind");
            sharedPreferencesHelper.putString("third_category", thirdPartyType);
            if ("weibo".equals(thirdPartyType)) {
                UserBindActivity.start(this, accessToken, openid);
            } else {
                UserBindActivity.start(this, accessToken, wechatOpenid);
            }
        }
    }

    @Override
    public String getPhone() {
        return StringHelper.getText(mEtPhone);
    }

    @Override
    public String getPasswd() {
        // Returns the MD5 hash of the entered password, not the entered text.
        return MD5Utils.getMd5(StringHelper.getText(mEtPassword));
    }

    @Override
    public String getMacAdd() {
        return SignatureHelper.getMacAddress();
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure: empty phone, trimmed phone failing
        // isMobile, empty password. An invalid number shows the same wording as wrong credentials.
        if (StringHelper.isTextEmpty(mEtPhone)) {
            showToast("请填写手机号");
            return false;
        } else if (!StringHelper.isMobile(mEtPhone.getText().toString().trim())) {
            showToast("用户名或密码错误");
            return false;
        } else if (StringHelper.isTextEmpty(mEtPassword)) {
            showToast("请填写密码");
            return false;
        } else return true;
    }

    @Subscribe
    public void onEvent(FinishEvent event) {
        finish();
    }

    public void showToast(String toastTxt) {
        // Inflates widget_toast with no parent and centers the toast on screen. The validation
        // messages use it.
        View view = LayoutInflater.from(this).inflate(R.layout.widget_toast, null);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvHint.setText(toastTxt);
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless fromHome is true. The screen then closes only through finish(),
        // which runs on a successful login, on a bound third-party account or on a FinishEvent.
        if (fromHome){
            super.onBackPressed();
        }
    }

    /**
     * 友盟第三方登录回调onActivityResult 必须执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK complete the OAuth flow started in doLoginSina or
        // doLoginWeChat and then call authListener.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
