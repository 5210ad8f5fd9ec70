/*
 * Fetches coach data. getCoach takes BaseParams, the model runs the request with a Subscriber of
 * CoachBean, and the view gets the result through onResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface QuickQuestionContract {

    interface View extends IBaseView {

        void onResult(CoachBean bean);
    }

    interface Presenter extends IBasePresenter {

        void getCoach(BaseParams param);
    }

    interface Model extends IBaseModel {

        void getCoach(Subscriber<CoachBean> subscriber, BaseParams param);
    }
}
