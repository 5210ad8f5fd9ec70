/*
 * Loads meal and sport state for a day as a ReduceState that the view shows.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface ReduceWeightContract {

    interface View extends IBaseView {

        void showResult(ReduceState reduceState);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Takes no arguments, yet the model needs a day, a task type and BaseParams, so the
         * presenter must choose all three itself.
         */
        void getMealSportByDate();
    }

    interface Model extends IBaseModel {

        void getMealSportByDate(Subscriber<ReduceState> subscriber, long day, int nTaskType, BaseParams param);
    }
}
