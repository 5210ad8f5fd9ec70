/*
 * Binds a third-party account or removes a binding by open type. Binding returns PersonalInfo for
 * bindResult, while removal returns an untyped Object and removeBindResult gets no data. Both
 * calls go through the model with an rx Subscriber.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Subscriber;

public interface ThirdAccountContract {

    interface View extends IBaseView {

        void removeBindResult();

        void bindResult(PersonalInfo userInfo);
    }

    interface Presenter extends IBasePresenter {

        void bindThirdAccount(ThirdPartyParams param);

        void removeUserBind(String sOpenType, BaseParams param);
    }

    interface Model extends IBaseModel {

        void removeUserBind(Subscriber<Object> subscriber, String sOpenType, BaseParams param);

        void bindThirdAccount(Subscriber<PersonalInfo> subscriber, ThirdPartyParams param);
    }
}
