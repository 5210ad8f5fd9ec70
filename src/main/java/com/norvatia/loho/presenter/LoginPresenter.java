package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.bean.UserInfoBean;
import com.norvatia.net.model.LoginModel;
import com.norvatia.net.model.ThirdPartyModel;
import com.norvatia.net.mvp.LoginContract;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UmengTokenParams;

import rx.Subscriber;

/**
 * 登录: phone + password login (after a system time request), third-party login, and the upload
 * of the stored push device token once logged in.
 */
public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private final LoginContract.View view;
    LoginModel model;
    ThirdPartyModel thirdPartyModel;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        model = new LoginModel(NetworkApplication.getContext().getHttpApiMethods());
        thirdPartyModel = new ThirdPartyModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    /**
     * The login button first asks for the system time; when it answers, the login is sent with the
     * phone, MAC address and (MD5) password taken from the view.
     */
    @Override
    public void getSystemTime() {
        subscriptions.clear();
        Subscriber<TimeBean> subscriber = new Subscriber<TimeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(TimeBean timeBean) {
                LoginParams params = new LoginParams();
                params.setPassword(view.getPasswd());
                doLogin(view.getPhone(), view.getMacAdd(), params);
            }
        };
        model.getSystemTime(subscriber);
        subscriptions.add(subscriber);
    }

    /**
     * phone and MAC address go into the request path, the password in params.
     */
    @Override
    public void doLogin(String phone, String macAddress, LoginParams params) {
        subscriptions.clear();
        Subscriber<LoginInfo> subscriber = new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                saveUserInfo(loginInfo.userInfo, loginInfo.token);
                uploadDeviceToken();
                // motorHabit 0 sends the user to the first-login setup.
                view.onLoginResult(loginInfo.userInfo.motorHabit);
            }
        };
        model.doLogin(subscriber, phone, macAddress, params);
        subscriptions.add(subscriber);
    }

    /**
     * 第三方登录. thirdParty is "weibo" or "wechat", macAddress the device id of the path. A "0"
     * answer carrying the user logs in and reports true; any other answer reports false, so the
     * view goes on to bind a phone number.
     */
    @Override
    public void tpLogin(String thirdParty, String macAddress, ThirdPartyParams params) {
        subscriptions.clear();
        Subscriber<RegisterBean> subscriber = new Subscriber<RegisterBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(RegisterBean bean) {
                if ("0".equals(bean.returnCode) && bean.datas != null && bean.datas.userInfo != null) {
                    saveUserInfo(bean.datas.userInfo, bean.datas.token);
                    uploadDeviceToken();
                    view.onBindResult(true);
                } else {
                    view.onBindResult(false);
                }
            }
        };
        thirdPartyModel.tpLogin(subscriber, thirdParty, macAddress, params);
        subscriptions.add(subscriber);
    }

    @Override
    public void setUmengDeviceToken(UmengTokenParams params) {
        subscriptions.clear();
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            // Only failures matter; the answer is not read.
            @Override
            public void onNext(Object object) {
            }
        };
        model.setUmengDeviceToken(subscriber, params);
        subscriptions.add(subscriber);
    }

    /**
     * Sends the stored Umeng device token, when there is one.
     */
    private void uploadDeviceToken() {
        String deviceToken = SharedPreferencesHelper.getInstance().getString("deviceToken");
        if (!StringHelper.isEmpty(deviceToken)) {
            setUmengDeviceToken(new UmengTokenParams(deviceToken));
        }
    }

    /**
     * Persists the login to preferences, then fills GlobalUserInfo from the same bean.
     */
    private void saveUserInfo(UserInfoBean userInfo, String token) {
        SharedPreferencesHelper.getInstance().putString("mobilePhone", userInfo.mobilePhone);
        SharedPreferencesHelper.getInstance().putString("token", token);
        SharedPreferencesHelper.getInstance().setUserId(String.valueOf(userInfo.userId));
        SharedPreferencesHelper.getInstance().putString("userInfo", userInfo.toJson());
        // 已登录: 下次启动不再当作首次登录
        SharedPreferencesHelper.getInstance().setFirstLogin(false);
        GlobalUserInfo.getInstance().init(userInfo);
    }
}
