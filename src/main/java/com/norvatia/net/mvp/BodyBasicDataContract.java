/*
 * Contract for a screen of basic body data. It fetches BodyBasicData, lets the user set body info
 * by hand, which returns a CompleteBodyBean, and deletes a record. Each operation has its own view
 * callback, and onNetError covers failed loads.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.BodyBasicData;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyDataParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

public interface BodyBasicDataContract {

    interface Model extends IBaseModel {
        void getBodyBasicData(Subscriber<BodyBasicData> subscriber, BodyDataParams params);

        void setBodyInfoBySelf(Subscriber<CompleteBodyBean> subscriber, BodyInfoParams params);

        /**
         * A record is identified by both its time and its dataId, so callers must pass the pair
         * that belongs to that one entry.
         */
        void delBodyInfo(Subscriber<Object> subscriber, long time, int dataId, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getBodyBasicData(BodyDataParams params);

        void setBodyInfoBySelf(BodyInfoParams params);

        void delBodyInfo(long time, int dataId, BaseParams params);
    }

    interface View extends IBaseView {
        void onResult(BodyBasicData detail);

        /**
         * Gets the CompleteBodyBean returned by setBodyInfoBySelf, not a reloaded BodyBasicData.
         */
        void onUpdateResult(CompleteBodyBean result);

        void onDeleteResult();

        /**
         * Takes no argument, so the view gets no error detail.
         */
        void onNetError();
    }
}
