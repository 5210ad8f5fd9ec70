/*
 * Asks RegisterModel to send a verification code for a phone number and SMS type, and tells the
 * view when a value arrives; failures surface as a toast with the error message. The inherited
 * subscriptions collection is emptied before the request, and the new subscriber is added after it
 * is handed to the model.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.model.RegisterModel;
import com.norvatia.net.mvp.RegisterContract;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Observable;
import rx.Subscriber;

public class RegisterPresenter extends BasePresenter implements RegisterContract.Presenter {

    private final RegisterContract.View view;
    /**
     * Package-private and built once in the constructor from the application's HTTP API methods.
     */
    RegisterModel  model;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        model = new RegisterModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getVerificationCode(String phoneNum, String smsType, ThirdPartyParams params) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // The emitted value is ignored, so any onNext counts as success, while onCompleted
                // does nothing.
                view.onSuccessResult();
            }
        };
        // The caller's ThirdPartyParams go through unchanged alongside the phone number and SMS
        // type.
        model.getVerificationCode(subscriber, phoneNum, smsType, params);
        subscriptions.add(subscriber);
        // the observable created here is never subscribed
        Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                subscribeTo((Subscriber) o);
            }

            public void subscribeTo(Subscriber<? super Object> subscriber) {

            }
        });
    }
}
