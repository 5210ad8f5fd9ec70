/*
 * Sends a device id for a mirror login. The presenter takes the id and BaseParams, the model sends
 * them with a Subscriber of untyped result, and the view receives a success flag plus a content
 * string.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface MirrorLoginContract {

    interface View extends IBaseView {
        void onResult(boolean success, String content);
    }

    interface Model extends IBaseModel {

        void setMirrorLoginId(Subscriber<Object> subscriber, String deviceId, BaseParams params);
    }

    interface Presenter extends IBasePresenter {

        void setMirrorLoginId(String deviceId, BaseParams param);
    }
}
