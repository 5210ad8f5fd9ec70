/*
 * Requests a meal-and-sport record for the current time from ReduceWeightModel and forwards the
 * resulting ReduceState to the view, while errors only raise a toast. The one request method
 * empties the inherited subscriptions collection, hands a fresh subscriber to the model, then adds
 * that subscriber, so only the latest request stays tracked.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.model.ReduceWeightModel;
import com.norvatia.net.mvp.ReduceWeightContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ReduceWeightPresenter extends BasePresenter implements ReduceWeightContract.Presenter {

    private final ReduceWeightContract.View view;
    private ReduceWeightModel model;

    public ReduceWeightPresenter(ReduceWeightContract.View view) {
        this.view = view;
        model = new ReduceWeightModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getMealSportByDate() {
        // Emptied first so that, after the add at the end, the shared collection holds only this
        // request's subscriber.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // The cast assumes the model emits ReduceState; any other type throws
                // ClassCastException here.
                ReduceState recordBean = (ReduceState) object;
                handleState(recordBean);
            }

            public void handleState(ReduceState recordBean) {
                view.showResult(recordBean);
            }
        };
        // The current time in milliseconds is the date argument; the 0 and the new BaseParams are
        // passed through unchanged.
        model.getMealSportByDate(subscriber, System.currentTimeMillis(), 0, new BaseParams());
        subscriptions.add(subscriber);
    }
}
