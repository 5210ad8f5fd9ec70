/*
 * Contract for one body data record. getBodyData loads BodyDetails by bodyDetailId, and the
 * presenter can also save hand-entered body info, which comes back through onUpdateResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.BodyDetails;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

public interface DataDetailContract {

    interface Model extends IBaseModel {
        void getBodyData(Subscriber<BodyDetails> subscriber, String bodyDetailId, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getBodyData(String bodyDetailId);

        /**
         * This Model has no matching method. BodyBasicDataContract.Model declares
         * setBodyInfoBySelf with the same BodyInfoParams.
         */
        void setBodyInfoBySelf(BodyInfoParams params);
    }

    interface View extends IBaseView {
        void onResult(BodyDetails detail);

        void onUpdateResult(CompleteBodyBean result);
    }
}
