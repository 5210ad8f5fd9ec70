/*
 * Splits a launch step into a view with success and error callbacks, a presenter that asks for the
 * system time line, and a model that fetches the time into a Subscriber of TimeBean.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.TimeBean;

import rx.Subscriber;

public interface LaunchContract {

    interface View extends IBaseView {

        void onResult();

        void onLoadError();
    }

    interface Presenter extends IBasePresenter {

        void getSysTimeLine();
    }

    interface Model extends IBaseModel {

        void getSystemTime(Subscriber<TimeBean> subscriber);
    }
}
