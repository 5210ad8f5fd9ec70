/*
 * Handles setting a password, logging in with phone and password, and uploading a device token.
 * Each model call takes the presenter's params type plus an rx Subscriber, and doLogin and
 * setUmengDeviceToken share the signatures declared in LoginContract's model.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.UmengTokenParams;
import com.norvatia.net.params.UserRequestInfos;

import rx.Subscriber;

public interface SetPasswordContract {

    interface View extends IBaseView {

        void onSuccessResult();

        /**
         * The login outcome arrives as an int code, while password setting yields an untyped
         * Object and reports only bare success.
         */
        void onLoginResult(int nCode);
    }

    interface Presenter extends IBasePresenter {

        void setPassword(String passwd, UserRequestInfos param);

        void doLogin(String phone, String passwd, LoginParams param);

        void setUmengDeviceToken(UmengTokenParams param);
    }

    interface Model extends IBaseModel {

        void setPassword(Subscriber<Object> subscriber, String passwd, UserRequestInfos param);

        void doLogin(Subscriber<LoginInfo> subscriber, String phone, String passwd, LoginParams param);

        void setUmengDeviceToken(Subscriber<Object> subscriber, UmengTokenParams param);
    }
}
