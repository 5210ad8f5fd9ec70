/*
 * Adds, lists and removes drink alert clocks through DrinkClockModel, with the view as the
 * callback target. Each of the three requests first clears the shared subscriptions container and
 * then tracks its own subscriber. When calls overlap, only the most recent one stays registered.
 * Success goes to a matching view callback, and every failure shows only a toast of the error
 * message.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.ClockBean;
import com.norvatia.net.model.DrinkClockModel;
import com.norvatia.net.mvp.DrinkAlertContract;
import com.norvatia.net.params.HabitParams;

import rx.Subscriber;

public class AlertClockPresenter extends BasePresenter implements DrinkAlertContract.Presenter {

    private final DrinkAlertContract.View view;
    private final DrinkClockModel model;

    public AlertClockPresenter(DrinkAlertContract.View view) {
        this.view = view;
        model = new DrinkClockModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void addAlert(int hours, int minutes) {
        // Clearing before each request keeps only the newest subscriber tracked; a pending list or
        // remove request is no longer held here.
        subscriptions.clear();

        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The hours and minutes passed to addAlert are captured by the anonymous
                // subscriber and echoed back to the view on success.
                view.addClockSuccess(hours,minutes);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        };
        // The time is sent as "hours:minutes" with no zero padding, so 7 and 5 become "7:5", not
        // "07:05".
        model.addAlert(subscriber,new HabitParams(hours+":"+minutes));
        subscriptions.add(subscriber);
    }


    @Override
    public void getAlertList() {
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ClockBean) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(ClockBean clockBean){
                // Only the myHabits field of the ClockBean reaches the view; the rest of the
                // response is dropped.
                view.onGetClockList(clockBean.myHabits);
            }
        };
        model.getAlertList(subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    public void removeAlert(int clockId) {
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                view.onDelClockSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

        };
        // The int overload of HabitParams carries the clock id, while addAlert uses the String
        // overload for the time.
        model.removeAlert(subscriber,new HabitParams(clockId));
        subscriptions.add(subscriber);
    }

}
