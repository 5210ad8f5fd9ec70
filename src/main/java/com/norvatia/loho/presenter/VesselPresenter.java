/*
 * Presenter for drink-cup records: it adds, edits and deletes cups through VesselModel and uploads
 * a cup image. Every public call clears the inherited subscriptions, gives the model a Subscriber
 * that toasts errors and calls the matching view success method on each emitted value, then tracks
 * that subscriber. Image upload takes two steps: getQiniuToken fetches a token, and its subscriber
 * passes the captured bytes and token to uploadImage, which sends them with UploadManager while a
 * horizontal progress dialog, built from the view as a Context, shows bytes sent.
 */
package com.norvatia.loho.presenter;

import android.app.ProgressDialog;
import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.VesselModel;
import com.norvatia.net.mvp.VesselContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.VesselParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import rx.Subscriber;

public class VesselPresenter extends BasePresenter implements VesselContract.Presenter {

    private VesselContract.View view;
    private VesselModel model;
    private ProgressDialog progressDialog;
    private UploadManager uploadManager;

    public VesselPresenter(VesselContract.View view) {
        this.view = view;
        model = new VesselModel(NetworkApplication.getContext().getHttpApiMethods());
        // Requires the view to be a Context, because initProgressDialog casts it.
        initProgressDialog();
    }

    @Override
    public void getQiniuToken(final byte[] bytes, String type, BaseParams baseParams) {
        subscriptions.clear();
        Subscriber<QiniuTokenBean> tokenSubscriber = new Subscriber<QiniuTokenBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(QiniuTokenBean bean) {
                handleToken(bean);
            }

            public void handleToken(QiniuTokenBean bean) {
                uploadImage(bytes, bean.qiniuToken);
            }
        };
        model.getQiniuToken(tokenSubscriber, type, baseParams);
        subscriptions.add(tokenSubscriber);
    }

    @Override
    public void upDrinkCup(VesselParams vesselParams) {
        subscriptions.clear();
        Subscriber<Object> cupSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // onNext fires once per emitted value, so the view hears success for each, and no
                // payload is read.
                view.upDrinkCupSuccess();
            }
        };
        model.upDrinkCup(cupSubscriber, vesselParams);
        subscriptions.add(cupSubscriber);
    }

    @Override
    public void modifyDrinkCup(VesselParams vesselParams) {
        subscriptions.clear();
        Subscriber<Object> cupSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                view.modifyDrinkCupSuccess();
            }
        };
        model.modifyDrinkCup(cupSubscriber, vesselParams);
        subscriptions.add(cupSubscriber);
    }

    @Override
    public void delDrinkCup(int id) {
        subscriptions.clear();
        Subscriber<Object> cupSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                view.delDrinkCupSuccess();
            }
        };
        // Deletion sends only the id plus default BaseParams.
        model.delDrinkCup(cupSubscriber,id,new BaseParams());
        subscriptions.add(cupSubscriber);
    }

    private void uploadImage(final byte[] bytes, String qiniuToken) {
        // A new UploadManager is created for each upload and stored in the field, replacing any
        // earlier one.
        uploadManager = new UploadManager();
        String key = FileHelper.generateImageName();
        // With max set to the byte count, the progress callback below can set a byte offset
        // directly.
        progressDialog.setMax(bytes.length);
        progressDialog.show();
        uploadManager.put(bytes, key, qiniuToken, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The dialog is closed before the result check, so it goes away on both failure
                // and success.
                progressDialog.dismiss();
                // A failed upload shows the SDK's error text and returns, so the view receives no
                // address.
                if (!info.isOK()) {
                    ToastHelper.show(info.error);
                    return;
                }
                // The key generated above is appended to the fixed prefix to form the image
                // address.
                view.getTokenResult("http://cups.cdn.example/" + key);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            @Override
            public void progress(String key, double percent) {
                // For a 4000-byte image at percent 0.5 this sets progress 2000 of 4000.
                progressDialog.setProgress((int) (bytes.length * percent));

            }
        }, null));
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog((Context) view);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The title is a fixed string, and this one dialog instance is reused for every upload.
        progressDialog.setTitle("上传水杯");
    }
}
