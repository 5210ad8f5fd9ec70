/*
 * Presenter for joining a plan in two steps. It first fetches preparation data for a plan id and
 * then sends the join request with that id and a water value. Each step clears and refills the
 * inherited subscriptions field, so the join request drops tracking of a preparation request still
 * running. Failures in both steps only raise a toast.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PlanPrepareBean;
import com.norvatia.net.model.PlanPrepareModel;
import com.norvatia.net.mvp.PlanPrepareContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanPreparePresenter extends BasePresenter implements PlanPrepareContract.Presenter {

    private PlanPrepareContract.View view;
    private PlanPrepareModel model;

    public PlanPreparePresenter(PlanPrepareContract.View view) {
        this.view = view;
        model = new PlanPrepareModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void prepareJoinPlan(int id) {
        subscriptions.clear();
        // The preparation bean is forwarded unchanged through preprreResult.
        Subscriber subscriber = new Subscriber<PlanPrepareBean> () {
            @Override
            public void onNext(PlanPrepareBean bean) {
                onPrepareResult(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onPrepareResult(PlanPrepareBean bean) {
                view.preprreResult(bean);
            }
        };
        model.prepareJoinPlan(subscriber, id, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void joinPlan(int id, long waterRem) {
        subscriptions.clear();
        // The join response value is ignored; onNext only signals the view that the join
        // succeeded.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object object) {
                view.jojnResult();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

        };
        // waterRem is a long passed through unchanged with the plan id and a fresh BaseParams.
        model.joinPlan(subscriber, id, waterRem, new BaseParams());
        subscriptions.add(subscriber);
    }
}
