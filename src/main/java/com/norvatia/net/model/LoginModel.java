/*
 * Login-screen model. It fetches the server time, performs the login, and registers a Umeng device
 * token. Each call forwards to HttpApiMethods and reports to its own Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.LoginContract;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.UmengTokenParams;

import rx.Subscriber;

/**
 * @desc : 登录页面
 */
public class LoginModel extends BaseModel implements LoginContract.Model {
    public LoginModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getSystemTime(Subscriber<TimeBean> subscriber) {
        // This is the same no-params getSysTime call that LaunchModel uses.
        httpApiMethods.getSysTime(subscriber);
    }

    @Override
    public void doLogin(Subscriber<LoginInfo> subscriber, String type, String token, LoginParams params) {
        // The login type and token strings are forwarded as given alongside the LoginParams, and
        // the Subscriber receives a LoginInfo.
        httpApiMethods.login(subscriber, type, token, params);
    }

    @Override
    public void setUmengDeviceToken(Subscriber<Object> subscriber, UmengTokenParams params) {
        // The device token travels inside UmengTokenParams, and the reply is a plain Object.
        httpApiMethods.setUmengDeviceToken(subscriber, params);
    }

}
