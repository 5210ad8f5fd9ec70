/*
 * Presenter that fetches the task for a given plan id and day and passes the result to the view,
 * showing any error message as a toast. The request clears and then refills the inherited
 * subscriptions field.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PlanTaskInfo;
import com.norvatia.net.model.PlanTaskModel;
import com.norvatia.net.mvp.PlanTaskContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanTaskPresenter extends BasePresenter implements PlanTaskContract.Presenter {

    private PlanTaskContract.View view;
    private PlanTaskModel model ;

    public PlanTaskPresenter(PlanTaskContract.View view) {
        this.view = view;
        model = new PlanTaskModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getPlanTask(int id, int day) {
        subscriptions.clear();
        // A failed request reaches the user only as a toast; showResult is never called on
        // failure.
        Subscriber subscriber = new Subscriber<PlanTaskInfo>() {
            @Override
            public void onNext(PlanTaskInfo info) {
                onPlanTaskResult(info);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onPlanTaskResult(PlanTaskInfo info) {
                view.showResult(info);
            }
        };
        // Both id and day go to the model unchanged, with a fresh BaseParams.
        model.getPlanTask(subscriber, id, day, new BaseParams());
        subscriptions.add(subscriber);
    }
}
