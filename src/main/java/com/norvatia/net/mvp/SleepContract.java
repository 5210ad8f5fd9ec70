/*
 * Uploads a sleep record of a given type and shows the returned SleepBean.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.SleepBean;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface SleepContract {

    interface View extends IBaseView {

        void showResult(SleepBean sleepBean);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Receives only type, so the presenter must supply the model's extra long type1 value and
         * BaseParams itself.
         */
        void upSleepRecord(int type);
    }

    interface Model extends IBaseModel {

        void upSleepRecord(Subscriber<SleepBean> subscriber, int type, long type1, BaseParams param);
    }
}
