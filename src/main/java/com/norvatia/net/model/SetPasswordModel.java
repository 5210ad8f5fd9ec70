/*
 * Groups three account calls, each forwarded to the inherited HttpApiMethods with the caller's
 * Subscriber and arguments unchanged: setting a password with UserRequestInfos, logging in by
 * phone and password, and sending a Umeng device token. The model itself holds no state and
 * imposes no call order.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.SetPasswordContract;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.UmengTokenParams;
import com.norvatia.net.params.UserRequestInfos;

import rx.Subscriber;

public class SetPasswordModel extends BaseModel implements SetPasswordContract.Model {
    public SetPasswordModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void setPassword(Subscriber<Object> subscriber, String password, UserRequestInfos requestInfos) {
        httpApiMethods.setPassword(subscriber,password,requestInfos);
    }

    /**
     * Maps the contract's doLogin onto httpApiMethods.login.
     */
    @Override
    public void doLogin(Subscriber<LoginInfo> subscriber, String phone, String password, LoginParams loginParams) {
        httpApiMethods.login(subscriber, phone, password, loginParams);
    }

    @Override
    public void setUmengDeviceToken(Subscriber<Object> subscriber, UmengTokenParams umengTokenParams) {
        httpApiMethods.setUmengDeviceToken(subscriber, umengTokenParams);
    }

}
