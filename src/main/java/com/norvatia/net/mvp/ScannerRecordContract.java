/*
 * Uploads a diet record with a record time and FoodRecordParams. The model returns a MainTaskBean
 * through its Subscriber for onUpRecordResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.params.FoodRecordParams;

import rx.Subscriber;

public interface ScannerRecordContract {

    interface View extends IBaseView {

        void onUpRecordResult(MainTaskBean bean);
    }

    interface Presenter extends IBasePresenter {

        /**
         * lRecordTime is an int here and in the model, so any time value passed must fit the int
         * range.
         */
        void upDietRecord(int lRecordTime, FoodRecordParams param);
    }

    interface Model extends IBaseModel {

        void upDietRecord(Subscriber<MainTaskBean> subscriber, int lRecordTime, FoodRecordParams param);
    }
}
