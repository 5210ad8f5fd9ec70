package com.norvatia.net.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.api.HttpApiMethods;

import java.io.IOException;

import rx.Subscriber;

/**
 * 请求时显示加载框的 Subscriber. The dialog shows on the given context when the request is
 * subscribed and closes when it completes or fails; cancelling the dialog unsubscribes.
 * onNext goes to the listener. A network failure (IOException: timeout, no connection, unknown
 * host) is shown as HttpApiMethods.DEFAULT_ERROR_MSG; every other error goes to the listener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private final SubscriberOnNextListener<T> listener;
    private final Context context;
    private ProgressDialog progressDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中");
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }
            });
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs on the subscribing thread, the main thread in HttpApiMethods. When there is no
     * connection, HttpApiMethods calls onError without subscribing, so no dialog is shown.
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (e instanceof IOException) {
            ToastHelper.show(HttpApiMethods.DEFAULT_ERROR_MSG);
        } else {
            listener.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }
}
