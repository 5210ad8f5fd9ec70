/*
 * Binds or unbinds a third-party login account through ThirdAccountModel. bindThirdAccount
 * forwards the caller's ThirdPartyParams and passes the PersonalInfo it receives to the view's
 * bindResult. removeUserBind sends an account type with BaseParams and calls removeBindResult on
 * any emitted value. Both share the inherited subscriptions collection and clear it first, so
 * starting one request drops the other's subscriber from it.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.model.ThirdAccountModel;
import com.norvatia.net.mvp.ThirdAccountContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Subscriber;

public class ThirdAccountPresenter extends BasePresenter implements ThirdAccountContract.Presenter {

    ThirdAccountModel model;
    private ThirdAccountContract.View view;

    public ThirdAccountPresenter(ThirdAccountContract.View view) {
        this.view = view;
        model = new ThirdAccountModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void bindThirdAccount(ThirdPartyParams params) {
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
                // The cast expects PersonalInfo; any other emitted type throws ClassCastException.
                PersonalInfo info = (PersonalInfo) object;
                handleInfo(info);
            }

            public void handleInfo(PersonalInfo info) {
                view.bindResult(info);
            }
        };
        model.bindThirdAccount(subscriber, params);
        subscriptions.add(subscriber);
    }

    @Override
    public void removeUserBind(String accountType, BaseParams baseParams) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.show(throwable.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // No payload is read; the view only learns that the unbind succeeded.
                view.removeBindResult();
            }
        };
        // accountType is passed as a raw string, with no check against known types here.
        model.removeUserBind(subscriber, accountType, baseParams);
        subscriptions.add(subscriber);
    }
}
