package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.ClockBean;
import com.norvatia.net.params.HabitParams;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Contract for drink reminder alerts. The model lists, adds and removes alerts using HabitParams,
 * while the presenter takes a plain hour and minute or an id, so it builds the params itself.
 */
public interface DrinkAlertContract {

    interface Model extends IBaseModel {
        void getAlertList(Subscriber<ClockBean> subscriber);

        void addAlert(Subscriber<Object> subscriber, HabitParams params);

        void removeAlert(Subscriber<Object> subscriber, HabitParams params);
    }

    interface Presenter extends IBasePresenter {
        void getAlertList();

        /**
         * The same hour and minute come back through addClockSuccess, so the view can show the new
         * alert without reloading the list.
         */
        void addAlert(int hour, int minute);

        void removeAlert(int id);
    }

    interface View extends IBaseView {
        /**
         * Receives the inner ClockBean.Bean entries, while the model delivers a whole ClockBean,
         * so the presenter must unpack them.
         */
        void onGetClockList(ArrayList<ClockBean.Bean> drinkClockes);

        void addClockSuccess(int hour, int minute);

        void onDelClockSuccess();
    }
}
