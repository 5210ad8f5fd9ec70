/*
 * Defines the view, presenter and model roles for a screen with calorie and water figures, the
 * day's main task, a time schedule and a self-entered body info update. Only setBodyInfoBySelf
 * passes params in, so for the other loads the presenter must build the BaseParams the models
 * need. Each model hands its result to the rx Subscriber it is given, and each result type has its
 * own View callback.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.bean.DayMainTask;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

public interface HealthLifeContract {

    interface View extends IBaseView {
        void onResult(CalorieAndWaters result);

        void onGetMyKeyTask(DayMainTask result);

        void onGetTimeSchedule(Schedule time);

        void onUpdateResult(CompleteBodyBean result);
    }

    interface Presenter extends IBasePresenter {
        void getCalorieAndWaters();

        void getMyKeyTask();

        void setBodyInfoBySelf(BodyInfoParams param);

        void getTimeSchedule();
    }

    interface Model extends IBaseModel {
        void getCalorieAndWaters(Subscriber<CalorieAndWaters> subscriber, BaseParams param);

        void setBodyInfoBySelf(Subscriber<CompleteBodyBean> subscriber, BodyInfoParams param);
    }

    /**
     * The day task and the schedule have model interfaces of their own, so a presenter serving
     * both needs a separate model object for each.
     */
    interface ModelDayTask extends IBaseModel {
        void getMyKeyTask(Subscriber<DayMainTask> subscriber, BaseParams param);
    }

    interface ModelSchedule extends IBaseModel {
        void getTimeSchedule(Subscriber<Schedule> subscriber, BaseParams param);
    }

}
