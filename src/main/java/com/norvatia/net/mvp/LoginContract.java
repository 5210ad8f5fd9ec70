/*
 * Sets the roles for a login screen. The view supplies phone, password and MAC address text and
 * receives bind and login outcomes. The presenter runs password login, third-party login, the
 * system time fetch and the device token upload, and the model makes each call through the rx
 * Subscriber it is handed.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UmengTokenParams;

import rx.Subscriber;

public interface LoginContract {

    interface View extends IBaseView {

        void onBindResult(boolean isJumpSetPwd);

        void onLoginResult(int msg);

        String getPhone();

        String getPasswd();

        String getMacAdd();
    }

    interface Presenter extends IBasePresenter {

        void doLogin(String phone, String passwd, LoginParams param);

        /**
         * The Model below declares no matching method for third-party login.
         */
        void tpLogin(String openId, String accessToken, ThirdPartyParams param);

        void getSystemTime();

        void setUmengDeviceToken(UmengTokenParams param);
    }

    interface Model extends IBaseModel {

        void getSystemTime(Subscriber<TimeBean> subscriber);

        void doLogin(Subscriber<LoginInfo> subscriber, String phone, String passwd, LoginParams param);

        void setUmengDeviceToken(Subscriber<Object> subscriber, UmengTokenParams param);
    }
}
