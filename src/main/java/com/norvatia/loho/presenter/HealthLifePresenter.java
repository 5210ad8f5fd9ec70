/*
 * Fetches the data behind the health home screen through three models built on the same HTTP API
 * object. HealthLifeModel serves calories and waters and self-entered body info, DayTaskModel
 * serves the day's key task, and TimeScheduleModel serves the schedule. Each request follows one
 * pattern: clear pending subscriptions, build a subscriber whose onNext hands the result to a
 * matching view callback and whose onError only toasts the message, start the model call, then
 * keep the subscriber. Because of the shared clear, calling any one method cancels whichever other
 * request is still waiting.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.bean.DayMainTask;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.model.DayTaskModel;
import com.norvatia.net.model.HealthLifeModel;
import com.norvatia.net.model.TimeScheduleModel;
import com.norvatia.net.mvp.HealthLifeContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

/**
 * Presenter of the health home screen. Calories and waters come first; once they reach the view
 * the day's schedule is requested, so the view always has the calorie data when the schedule
 * arrives. All requests share one subscriptions set, and each clears the one before it.
 */
public class HealthLifePresenter extends BasePresenter implements HealthLifeContract.Presenter {

    private final HealthLifeContract.View view;
    private HealthLifeModel model;
    private DayTaskModel dayTaskModel;
    private TimeScheduleModel timeScheduleModel;

    public HealthLifePresenter(HealthLifeContract.View view) {
        this.view = view;
        model = new HealthLifeModel(NetworkApplication.getContext().getHttpApiMethods());
        dayTaskModel = new DayTaskModel(NetworkApplication.getContext().getHttpApiMethods());
        timeScheduleModel = new TimeScheduleModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getCalorieAndWaters() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<CalorieAndWaters>() {
            @Override
            public void onNext(CalorieAndWaters result) {
                handleResult(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            // This runs inside the calorie subscriber's onNext. The clear in getTimeSchedule then
            // unsubscribes this same subscriber, which has already delivered its value.
            public void handleResult(CalorieAndWaters result) {
                view.onResult(result);
                // The schedule follows every calorie load (first load, refresh, record events).
                getTimeSchedule();
            }
        };
        // The calorie request sends an empty BaseParams, so no argument from the view shapes it.
        model.getCalorieAndWaters(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMyKeyTask() {
        // NewHealthFragment calls this after the schedule is shown, so this clear drops the
        // schedule subscriber, which has delivered by then.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<DayMainTask>() {
            @Override
            public void onNext(DayMainTask result) {
                handleResult(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(DayMainTask result) {
                view.onGetMyKeyTask(result);
            }
        };
        // This is the only call here that goes through dayTaskModel.
        dayTaskModel.getMyKeyTask(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void setBodyInfoBySelf(BodyInfoParams params) {
        // Body info is sent with the caller's params rather than a fresh BaseParams, and the
        // result returns through onUpdateResult.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<CompleteBodyBean>() {
            @Override
            public void onNext(CompleteBodyBean result) {
                handleResult(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(CompleteBodyBean result) {
                view.onUpdateResult(result);
            }
        };
        model.setBodyInfoBySelf(subscriber, params);
        subscriptions.add(subscriber);
    }

    @Override
    public void getTimeSchedule() {
        // getTimeSchedule can also be called on its own; it then cancels a pending calorie request
        // whose result would otherwise request the schedule again.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Schedule>() {
            @Override
            public void onNext(Schedule result) {
                handleResult(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(Schedule result) {
                view.onGetTimeSchedule(result);
            }
        };
        timeScheduleModel.getTimeSchedule(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }
}
