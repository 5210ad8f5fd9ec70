/*
 * Fetches one food's detail by id and passes it to the view through showResult; an error only
 * raises a toast with the exception's message. Each request clears the shared subscriptions first
 * and adds its subscriber after the model call, so only the newest lookup is tracked.
 */
package com.norvatia.loho.presenter;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.model.FoodDetailModel;
import com.norvatia.net.mvp.FoodDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Loads one food's detail, with its portion units, for the portion popup.
 */
public class FoodDetailPresenter extends BasePresenter implements FoodDetailContract.Presenter {

    private FoodDetailContract.View view;
    private FoodDetailModel model;

    public FoodDetailPresenter(FoodDetailContract.View view) {
        this.view = view;
        model = new FoodDetailModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getFoodDetail(int foodId, Context context) {
        // Clearing first means that if a second request starts before the first answers, only the
        // second request's result reaches the view.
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
            public void onNext(Object o) {
                view.showResult((FoodDetail) o);
            }
        };
        model.getFoodDetail(subscriber, foodId, new BaseParams());
        subscriptions.add(subscriber);
    }
}
