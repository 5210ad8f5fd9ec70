/*
 * Submits food entries and uploads images for them. upBarFood sends the given params through
 * BarFoodModel and notifies the view with no data. Image upload takes two steps: getQiniuToken
 * asks the server for an upload token, and its success handler passes that token to uploadToQiniu.
 * uploadToQiniu then pushes the file with the Qiniu SDK on a new thread and reports the resulting
 * image URL to the view. Each server request clears the shared subscriptions container before
 * tracking its own subscriber.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.BarFoodModel;
import com.norvatia.net.mvp.BarFoodContract;
import com.norvatia.net.params.BarFoodParams;
import com.norvatia.net.params.BaseParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import rx.Subscriber;

public class BarFoodPresenter extends BasePresenter implements BarFoodContract.Presenter {

    private BarFoodContract.View view;
    private BarFoodModel model;

    public BarFoodPresenter(BarFoodContract.View view) {
        this.view = view;
        model = new BarFoodModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void upBarFood(BarFoodParams barFoodParams) {
        // Clearing here means a token request still running from getQiniuToken is no longer held
        // by this presenter.
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                view.onUpBarResult();
            }

        };
        model.upBarFood(subscriber,barFoodParams);
        subscriptions.add(subscriber);
    }

    /* 获取七牛token */
    @Override
    public void getQiniuToken(final String filePath, String key, BaseParams baseParams) {
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((QiniuTokenBean) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(QiniuTokenBean bean){
                // Only the token field of the response is used, together with the file path
                // captured from the outer call.
                uploadToQiniu(filePath,bean.qiniuToken);
            }
        };
        model.getQiniuToken(subscriber,key,baseParams);
        subscriptions.add(subscriber);
    }

    /**
     * Creates a new UploadManager on every call and runs the upload on a new thread, so the
     * calling thread is not blocked.
     */
    private void uploadToQiniu(String filePath, String qiniuToken) {
        UploadManager uploadManager = new UploadManager();
        // A new name is generated for each upload, so the same file uploaded twice gets two
        // different keys.
        String key = FileHelper.generateImageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The trailing null means no extra upload options are passed to put.
                uploadManager.put(filePath, key, qiniuToken, new UpCompletionHandler() {//使用七牛sdk上传图片
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On failure the SDK's error text is shown and the method returns early,
                        // so the view never receives a URL.
                        if (!info.isOK()) {
                            ToastHelper.show(info.error);
                            return;
                        }
                        // Here key is the callback's own parameter, which shadows the generated
                        // name; the URL is the fixed image host prefix followed by that key.
                        view.getTokenResult("http://images.example/" + key);
                    }
                }, null);
            }
        }).start();
    }
}
