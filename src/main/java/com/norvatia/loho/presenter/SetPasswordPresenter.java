/*
 * Handles password setup and login. setPassword sends the new password with the request infos and
 * signals success to the view. On a LoginInfo, doLogin stores user id, phone, token and the user
 * JSON in shared preferences, marks the first login as done and initializes GlobalUserInfo. If a
 * device token is stored under "deviceToken", it then registers that token through
 * setUmengDeviceToken before passing the user's motorHabit to the view. All three requests share
 * the inherited subscriptions collection, and each clears it before adding its own subscriber.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.UserInfoBean;
import com.norvatia.net.model.SetPasswordModel;
import com.norvatia.net.mvp.SetPasswordContract;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.UmengTokenParams;
import com.norvatia.net.params.UserRequestInfos;

import rx.Subscriber;

public class SetPasswordPresenter extends BasePresenter implements SetPasswordContract.Presenter {

    private final SetPasswordContract.View view;
    SetPasswordModel model;

    public SetPasswordPresenter(SetPasswordContract.View view) {
        this.view = view;
        model = new SetPasswordModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void setPassword(String userPwd, UserRequestInfos infos) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.show(throwable.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // The response value is ignored, so any emitted item counts as success.
                view.onSuccessResult();
            }
        };
        model.setPassword(subscriber, userPwd, infos);
        subscriptions.add(subscriber);
    }

    @Override
    public void doLogin(String account, String userPwd, LoginParams params) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {
                ToastHelper.show(ex.getMessage());
            }

            @Override
            public void onNext(Object object) {
                LoginInfo loginInfo = (LoginInfo) object;
                handleLogin(loginInfo);
            }

            public void handleLogin(LoginInfo loginInfo) {
                // Persisting comes before the view callback, so the stored token and user are in
                // place when the screen reacts; a null userInfo would throw here.
                saveUserInfo(loginInfo.userInfo, loginInfo.token);
                // Only a non-empty stored device token is sent; with none saved, login still
                // finishes and the view is notified.
                if (!StringHelper.isEmpty(SharedPreferencesHelper.getInstance().getString("deviceToken"))) {
                    // This runs inside the login subscriber's onNext, and setUmengDeviceToken
                    // clears the shared subscriptions, so the token subscriber takes the login
                    // subscriber's place in that collection.
                    setUmengDeviceToken(new UmengTokenParams(SharedPreferencesHelper.getInstance().getString("deviceToken")));
                }
                view.onLoginResult(loginInfo.userInfo.motorHabit);
            }
        };
        model.doLogin(subscriber, account, userPwd, params);
        subscriptions.add(subscriber);
    }


    @Override
    public void setUmengDeviceToken(UmengTokenParams params) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {
                ToastHelper.show(ex.getMessage());
            }

            // Success needs no action; only failures are reported, via toast.
            @Override
            public void onNext(Object object) {
            }

        };

        model.setUmengDeviceToken(subscriber, params);
        subscriptions.add(subscriber);
    }
    /**
     * Writes the session to shared preferences under fixed keys. userId is stored as its decimal
     * string, so 42 becomes "42", and the user object is stored as the JSON from toJson.
     */
    private void saveUserInfo(UserInfoBean userInfo, String token) {
        int userId = userInfo.userId;
        SharedPreferencesHelper.getInstance().putString("mobilePhone", userInfo.mobilePhone);
        SharedPreferencesHelper.getInstance().putString("token", token);
        SharedPreferencesHelper.getInstance().setUserId(String.valueOf(userId));
        SharedPreferencesHelper.getInstance().putString("userInfo", userInfo.toJson());
        // 已登录: 下次启动不再当作首次登录
        SharedPreferencesHelper.getInstance().setFirstLogin(false);
        // Runs after the preference writes, so the in-memory user matches what was stored.
        GlobalUserInfo.getInstance().init(userInfo);

    }

}
