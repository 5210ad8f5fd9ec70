package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.model.FoodCodeModel;
import com.norvatia.net.mvp.FoodCodeContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Looks up a food by the bar code the scanner read and hands the detail to the view.
 */
public class FoodCodePresenter extends BasePresenter implements FoodCodeContract.Presenter {

    private FoodCodeContract.View view;
    private FoodCodeModel model;

    public FoodCodePresenter(FoodCodeContract.View view) {
        this.view = view;
        model = new FoodCodeModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getFoodByBarCode(String code) {
        // Clearing first drops an earlier lookup that has not answered yet.
        subscriptions.clear();
        Subscriber<FoodCodeDetail> subscriber = new Subscriber<FoodCodeDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(FoodCodeDetail foodCodeDetail) {
                view.showResult(foodCodeDetail);
            }
        };
        model.getFoodByBarCode(subscriber, code, new BaseParams());
        subscriptions.add(subscriber);
    }

    /**
     * Unsubscribes every pending lookup so no result reaches a closed screen.
     */
    public void destroy() {
        unsubscribe();
    }
}
