/*
 * Uploads body measurement data through UploadBodyModel and writes the server's string reply to
 * the debug log. The model is created lazily on the first upload and reused afterwards. The
 * subscriptions collection is cleared before each upload, and the new subscriber is added after
 * the model call. The view is kept but not called back.
 */
package com.norvatia.loho.presenter;

import com.google.gson.Gson;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.BodyData;
import com.norvatia.net.model.UploadBodyModel;
import com.norvatia.net.mvp.UploadBodyContract;

import rx.Subscriber;

public class UploadBodyPresenter extends BasePresenter implements UploadBodyContract.Presenter {

    private final UploadBodyContract.View view;
    UploadBodyModel model;
    private Gson gson = new Gson();

    public UploadBodyPresenter(UploadBodyContract.View view) {
        this.view = view;
    }

    @Override
    public void uploadBodyInfos(BodyData bodyData) {
        // Created on first use rather than in the constructor; later uploads reuse the same
        // instance.
        if (model == null) {
            model = new UploadBodyModel(NetworkApplication.getContext().getHttpApiMethods());
        }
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
                // The reply is expected as a String; any other type throws ClassCastException.
                String response = (String) object;
                handleResponse(response);
            }

            public void handleResponse(String response) {
                // The reply is only logged, while errors still show a toast through onError.
                LogUtils.d("http_________", response);

            }
        };
        model.uploadBodyInfos(subscriber, bodyData);
        subscriptions.add(subscriber);
    }
}
