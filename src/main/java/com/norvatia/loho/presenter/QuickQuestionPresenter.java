/*
 * Presenter that fetches coach data with caller-supplied params and passes the result to the view,
 * showing any error message as a toast. The request clears and then refills the inherited
 * subscriptions field.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.model.QuickQuestionModel;
import com.norvatia.net.mvp.QuickQuestionContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class QuickQuestionPresenter extends BasePresenter implements QuickQuestionContract.Presenter {

    private QuickQuestionContract.View view;
    private QuickQuestionModel model;

    public QuickQuestionPresenter(QuickQuestionContract.View view) {
        this.view = view;
        this.model = new QuickQuestionModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getCoach(BaseParams params) {
        subscriptions.clear();
        // onCoachResult is reached only from onNext, so the view's onResult receives beans and
        // never errors.
        Subscriber subscriber = new Subscriber<CoachBean>() {
            @Override
            public void onNext(CoachBean bean) {
                onCoachResult(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onCoachResult(CoachBean bean) {
                view.onResult(bean);
            }
        };
        // Uses the params passed in rather than a fresh BaseParams, so the caller decides what the
        // request carries.
        model.getCoach(subscriber, params);
        subscriptions.add(subscriber);
    }
}
