/*
 * Fetches the user's achievement list for a page type and hands it to the view. The constructor
 * builds the model from the application's shared HTTP API methods. Each request registers an
 * RxJava Subscriber with the model and tracks it in the inherited subscriptions container.
 * Successful results go to view.onResult, and failures appear only as a toast of the error
 * message.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.model.AchievementListModel;
import com.norvatia.net.mvp.AchievementContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class AchievementListPresenter extends BasePresenter implements AchievementContract.Presenter{

    private AchievementContract.View view;
    private AchievementListModel model;


    public AchievementListPresenter(AchievementContract.View view) {
        this.view = view;
        model = new AchievementListModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getMyAchievement(int pageType) {
        // Empties the inherited subscriptions container before the new request, so only the
        // subscriber created here stays tracked.
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The cast assumes the model emits an AchievementList; any other type throws
                // ClassCastException inside onNext.
                handleResult((AchievementList) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(AchievementList list){
                view.onResult(list);
            }
        };
            // A fresh BaseParams is built for every call, so no request state carries over between
            // pages.
            model.getMyAchievement(subscriber,pageType,new BaseParams());
            subscriptions.add(subscriber);
    }
}
