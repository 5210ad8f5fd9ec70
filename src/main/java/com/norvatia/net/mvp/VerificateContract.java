/*
 * Declares the model, view and presenter roles for phone verification. The model's verificate call
 * delivers a RegisterBean to an RxJava Subscriber, and the view receives a RegisterBean through
 * onVerificationResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UserRequestInfos;

import rx.Subscriber;

public interface VerificateContract {

    interface Model extends IBaseModel{
        void verificate(Subscriber<RegisterBean> s, String phone, String type, UserRequestInfos info);
    }

    interface View extends IBaseView{
        void onVerificationResult(RegisterBean result);

        String getPhone();
    }

    interface Presenter extends IBasePresenter{
        /**
         * Takes ThirdPartyParams, while verificate takes UserRequestInfos.
         */
        void getVerificationCode(String phone, String type, ThirdPartyParams params);

        void verificate(String phone, String type, UserRequestInfos info);
    }

}
