/*
 * Gathers what a drink record screen needs: the drink record, the user's cups, the current drink
 * plan, and switching the cup in use. Each request uses its own model built from the shared HTTP
 * API methods and reports to a matching view callback. The record, cup list and cup choice calls
 * run under a ProgressSubscriber on the passed Context and empty the shared subscriptions first.
 * getMyDrinkPlan uses a plain Subscriber and does not empty them, so its subscriber is tracked
 * alongside whichever one was added before it. Every error path only shows a toast.
 */
package com.norvatia.loho.presenter;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.DrinkRecord;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.bean.MyDrinkPlan;
import com.norvatia.net.model.DrinkPlanModel;
import com.norvatia.net.model.DrinkRecordModel;
import com.norvatia.net.model.DrinkVesselModel;
import com.norvatia.net.model.SetCupModel;
import com.norvatia.net.mvp.DrinkRecordContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.progress.ProgressSubscriber;
import com.norvatia.net.progress.SubscriberOnNextListener;

import rx.Subscriber;

public class DrinkRecordPresenter extends BasePresenter implements DrinkRecordContract.Presenter {

    private final DrinkRecordContract.View view;
    private final DrinkRecordModel recordModel;
    private final DrinkVesselModel vesselModel;
    private final SetCupModel setCupModel;
    private final DrinkPlanModel planModel;

    public DrinkRecordPresenter(DrinkRecordContract.View view) {
        this.view = view;
        recordModel = new DrinkRecordModel(NetworkApplication.getContext().getHttpApiMethods());
        vesselModel = new DrinkVesselModel(NetworkApplication.getContext().getHttpApiMethods());
        setCupModel = new SetCupModel(NetworkApplication.getContext().getHttpApiMethods());
        planModel = new DrinkPlanModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getDrinkRecord(Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showRecord((DrinkRecord) o);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showRecord(DrinkRecord drinkRecord) {
                view.onGetDrinkRecord(drinkRecord);
            }
        }, context);
        // A new BaseParams is created for each request, and the result reaches onGetDrinkRecord as
        // a DrinkRecord.
        recordModel.getDrinkRecord(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMyCups(Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {

            @Override
            public void onNext(Object o) {
                showCups((MyCups) o);
            }

            public void showCups(MyCups cups) {
                view.onGetCup(cups);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, context);
        vesselModel.getMyCups(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void setUsingCup(final int cupId, final int cupIndex, Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The index is stored under the user id only after the server confirms the cup,
                // and then the view reacts through onChooseCup; if the request fails, neither
                // happens.
                SharedPreferencesHelper.getInstance().putInt(GlobalUserInfo.getInstance().userId, cupIndex);
                view.onChooseCup();
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, context);
        setCupModel.setUsingCup(subscriber, cupId, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMyDrinkPlan() {
        // There is no clear before this request, so whatever was tracked before stays tracked
        // along with this subscriber, and calling it twice keeps two subscribers.
        Subscriber subscriber = new Subscriber() {


            @Override
            public void onNext(Object o) {
                showPlan((MyDrinkPlan) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showPlan(MyDrinkPlan plan) {
                view.onGetDrinkPlan(plan);
            }
        };
        // No Context is taken, so this request runs without a ProgressSubscriber.
        planModel.getMyDrinkPlan(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }
}
