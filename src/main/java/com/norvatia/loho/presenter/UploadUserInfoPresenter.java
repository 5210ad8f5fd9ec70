/*
 * Presenter for a user-info screen: it loads and saves personal info through UploadUserInfoModel
 * and uploads an avatar image in two steps, first asking the server for an upload token and then
 * sending the bytes with UploadManager. Each public call clears the inherited subscriptions,
 * builds an Rx Subscriber whose callbacks toast errors or pass results to the view, hands it to
 * the model, then adds it to subscriptions. The token subscriber captures the image bytes so
 * uploadImage can run once the token arrives. A horizontal progress dialog, created in the
 * constructor from the view, tracks the upload.
 */
package com.norvatia.loho.presenter;

import android.app.ProgressDialog;
import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.UploadUserInfoModel;
import com.norvatia.net.mvp.UploadUserInfoContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.UserParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import rx.Subscriber;

public class UploadUserInfoPresenter extends BasePresenter implements UploadUserInfoContract.Presenter {

    private final UploadUserInfoContract.View view;
    UploadUserInfoModel model;
    private ProgressDialog progressDialog;
    private UploadManager uploadManager;


    /**
     * The view is cast to Context for the progress dialog, so it must be a Context such as an
     * Activity, or construction fails with ClassCastException.
     */
    public UploadUserInfoPresenter(UploadUserInfoContract.View view) {
        this.view = view;
        model = new UploadUserInfoModel(NetworkApplication.getContext().getHttpApiMethods());
        initProgressDialog();
    }

    @Override
    public void setUserInfo(UserParams baseParams) {
        // Clearing first means that, after the add below, only this request's subscriber remains
        // in the shared subscriptions.
        subscriptions.clear();
        Subscriber<Object> infoSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object personalInfo) {
                // Any emitted value counts as success; the payload itself is never read.
                view.onUploadResult();
            }
        };
        model.setUserInfo(infoSubscriber, baseParams);
        subscriptions.add(infoSubscriber);
    }

    @Override
    public void getUserInfo() {
        subscriptions.clear();
        Subscriber<PersonalInfo> infoSubscriber = new Subscriber<PersonalInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(PersonalInfo personalInfo) {
                showInfo(personalInfo);
            }

            public void showInfo(PersonalInfo bean) {
                view.onResult(bean);
            }
        };
        model.getUserInfo(infoSubscriber, new BaseParams());
        subscriptions.add(infoSubscriber);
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

    private void uploadImage(final byte[] bytes, String qiniuToken) {
        uploadManager = new UploadManager();
        // A fresh name from FileHelper becomes the storage key and also the last part of the URL
        // handed back to the view.
        String key = FileHelper.generateImageName();
        // Max is the byte count, so the progress callback below reports bytes sent rather than a
        // percentage.
        progressDialog.setMax(bytes.length);
        progressDialog.show();

        uploadManager.put(bytes, key, qiniuToken, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                progressDialog.dismiss();
                // The result address is the fixed prefix plus the generated key, passed to the
                // view once the upload callback fires.
                view.getTokenResult("http://avatars.cdn.example/" + key);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            @Override
            public void progress(String key, double percent) {
                // percent runs from 0 to 1, so for a 2000-byte image at 0.25 this sets progress
                // 500 out of the 2000 max.
                progressDialog.setProgress((int) (bytes.length * percent));

            }
        }, null));
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog((Context) view);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传头像");
    }
}
