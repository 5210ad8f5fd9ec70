/*
 * Requests a verification code for a phone number by sending an authcode and ThirdPartyParams
 * through the model with an untyped Subscriber. The view supplies the phone through getPhone and
 * hears of success through onSuccessResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Subscriber;

public interface RegisterContract {

    interface View extends IBaseView {

        void onSuccessResult();

        String getPhone();
    }

    interface Presenter extends IBasePresenter {

        void getVerificationCode(String authcode, String phone, ThirdPartyParams param);
    }

    interface Model extends IBaseModel {

        void getVerificationCode(Subscriber<Object> subscriber, String authcode, String phone, ThirdPartyParams param);
    }
}
