/*
 * Uploads a diet record, given as a diet type and FoodRecordParams, through ScannerRecordModel and
 * hands the resulting MainTaskBean to the view's onUpRecordResult, while errors only show a toast.
 * The inherited subscriptions collection is cleared before each upload and the new subscriber is
 * added after the model call, so a second upload replaces the first one in that collection.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.model.ScannerRecordModel;
import com.norvatia.net.mvp.ScannerRecordContract;
import com.norvatia.net.params.FoodRecordParams;

import rx.Subscriber;

public class ScannerRecordPresenter extends BasePresenter implements ScannerRecordContract.Presenter {

    private ScannerRecordContract.View view;
    private ScannerRecordModel model;

    public ScannerRecordPresenter(ScannerRecordContract.View view) {
        this.view = view;
        model = new ScannerRecordModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void upDietRecord(int dietType, FoodRecordParams params) {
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
                // The cast expects a MainTaskBean; any other emitted type throws
                // ClassCastException.
                MainTaskBean mainTaskBean = (MainTaskBean) object;
                handleBean(mainTaskBean);
            }

            public void handleBean(MainTaskBean mainTaskBean) {
                view.onUpRecordResult(mainTaskBean);
            }
        };
        // dietType and params pass straight to the model without validation.
        model.upDietRecord(subscriber, dietType, params);
        subscriptions.add(subscriber);
    }
}
