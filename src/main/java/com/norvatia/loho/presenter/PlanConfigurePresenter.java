/*
 * Presenter for one plan's screen. It loads the plan with its configuration, loads the user's own
 * configuration of it, and can unsubscribe from or delete the plan. Each call builds a subscriber,
 * passes it with a fresh BaseParams to the model, and stores it in the inherited subscriptions
 * field after clearing that field. Firing two of these in a row therefore leaves only the second
 * tracked. Errors in every method show only a toast, so the view is never told that a call failed.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PlanConfigureInfo;
import com.norvatia.net.model.PlanConfigureModel;
import com.norvatia.net.mvp.PlanConfigureContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanConfigurePresenter extends BasePresenter implements PlanConfigureContract.Presenter {

    private PlanConfigureContract.View view;
    private PlanConfigureModel model;

    public PlanConfigurePresenter(PlanConfigureContract.View view) {
        this.view = view;
        model = new PlanConfigureModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getPlanAndConfigure(int id ) {
        subscriptions.clear();
        // Both load methods expect the same PlanConfigureInfo type but report it through different
        // view callbacks, showPlanResult here.
        Subscriber subscriber = new Subscriber<PlanConfigureInfo>() {
            @Override
            public void onNext(PlanConfigureInfo info) {
                onPlanResult(info);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onPlanResult(PlanConfigureInfo info) {
                view.showPlanResult(info);
            }
        };
        model.getPlanAndConfigure(subscriber, id,  new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMyPlanConfigure( int id, int userId) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<PlanConfigureInfo>() {
            @Override
            public void onNext(PlanConfigureInfo info) {
                onMyPlanResult(info);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onMyPlanResult(PlanConfigureInfo info) {
                view.showMyPlanResult(info);
            }
        };
        // Unlike getPlanAndConfigure, this also sends the user id alongside the plan id.
        model.getMyPlanConfigure(subscriber, id, userId, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void unsubscribePlan(int id) {
        subscriptions.clear();
        // The server response is ignored; any onNext means the unsubscribe went through.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object object) {
                view.unsubscribeResult();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

        };
        // Takes a plan id named id, while deletePlan names its argument planId; both are passed
        // straight to the model.
        model.unsubscribePlan(subscriber, id, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void deletePlan(int planId) {
        subscriptions.clear();
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object object) {
                // Like unsubscribe, success carries no data to the view.
                view.deleteResult();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

        };
        model.deletePlan(subscriber, planId, new BaseParams());
        subscriptions.add(subscriber);
    }
}
