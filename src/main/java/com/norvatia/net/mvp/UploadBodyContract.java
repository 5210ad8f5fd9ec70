/*
 * Uploads a BodyData record: the presenter takes it and the model sends it with a Subscriber of
 * String. The view declares no callbacks beyond IBaseView.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.BodyData;

import rx.Subscriber;

public interface UploadBodyContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {

        void uploadBodyInfos(BodyData bodyData);
    }

    interface Model extends IBaseModel {

        void uploadBodyInfos(Subscriber<String> subscriber, BodyData bodyData);
    }
}
