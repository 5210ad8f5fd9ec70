/*
 * Declares the model, view and presenter roles for getting an upload token and for saving or
 * loading the user's profile. Model methods hand typed responses to an RxJava Subscriber, and View
 * methods receive the token string, a success signal with no data, or a PersonalInfo.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.UserParams;

import rx.Subscriber;

public interface UploadUserInfoContract {

    interface Model extends IBaseModel {
        void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String fileKey, BaseParams params);

        void setUserInfo(Subscriber<Object> subscriber, UserParams params);

        void getUserInfo(Subscriber<PersonalInfo> subscriber, BaseParams baseParams);
    }

    interface View extends IBaseView {

        void getTokenResult(String token);

        void onUploadResult();

        void onResult(PersonalInfo personalInfo);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Also takes the byte data, which the model's token call has no parameter for.
         */
        void getQiniuToken(byte[] data, String fileKey, BaseParams baseParams);

        void setUserInfo(UserParams params);
        void getUserInfo();
    }

}
