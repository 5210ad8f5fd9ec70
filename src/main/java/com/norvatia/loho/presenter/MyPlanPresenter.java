/*
 * Presenter for the user's own plans that fetches a first page and then more pages through one
 * model. Results go to separate view callbacks. The model is built with a completion status read
 * from the view at construction. Both loads clear and then refill the inherited subscriptions
 * field.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.model.MyPlanModel;
import com.norvatia.net.mvp.MyPlanContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MyPlanPresenter extends BasePresenter implements MyPlanContract.Presenter {

    /**
     * Package-private, unlike the model, so other classes in this package can reach the view
     * through the presenter.
     */
    MyPlanContract.View view;
    private MyPlanModel model;

    public MyPlanPresenter(MyPlanContract.View view) {
        this.view = view;
        // getCompletionStatus is called only here, once; changing it on the view later does not
        // alter what this presenter passes to the model.
        model = new MyPlanModel(NetworkApplication.getContext().getHttpApiMethods(), view.getCompletionStatus());
    }

    @Override
    public void getMyPlans() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<PlansList>() {
            @Override
            public void onNext(PlansList plansList) {
                onPlansResult(plansList);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onPlansResult(PlansList plansList) {
                view.onSuccess(plansList);
            }
        };
        // True with a fresh BaseParams starts from the first page, and the result goes to
        // onSuccess.
        model.loadList(subscriber, true, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMore() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<PlansList>() {
            @Override
            public void onNext(PlansList plansList) {
                onPlansResult(plansList);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onPlansResult(PlansList plansList) {
                view.onGetMore(plansList);
            }
        };
        // Differs from getMyPlans only in the false flag and in sending the result to onGetMore.
        model.loadList(subscriber, false, new BaseParams());
        subscriptions.add(subscriber);
    }


}
