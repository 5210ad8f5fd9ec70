/*
 * Asks the server for food suggestions for the meal type saved in shared preferences, and passes
 * the reply to the view. Each getRecommend call builds a fresh subscriber, hands it to the model
 * and keeps it in the presenter's subscriptions.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.model.RecommendModel;
import com.norvatia.net.mvp.EatRecommendContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Loads recipe suggestions for the meal stored under "mealType".
 */
public class EatRecommendPresenter extends BasePresenter implements EatRecommendContract.Presenter {

    private EatRecommendContract.View view;
    private RecommendModel model;

    public EatRecommendPresenter(EatRecommendContract.View view) {
        this.view = view;
        model = new RecommendModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getRecommend() {
        // A refresh drops a request that has not answered yet.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the user only as a toast of the exception's message; the view is
                // not told.
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The subscriber is untyped, so the reply is cast here to the RecommendFood the
                // view expects.
                view.onGetRecommend((RecommendFood) o);
            }
        };
        // The meal type is whatever was last stored under "mealType"; the request carries only
        // default parameters.
        model.getRecommend(subscriber, SharedPreferencesHelper.getInstance().getInt("mealType"), new BaseParams());
        subscriptions.add(subscriber);
    }
}
