/*
 * Drives a diet record in two stages. getQiniuToken asks the server for an upload token, then
 * uploadImage sends the photo bytes to Qiniu storage and reports the image URL, or a failure, to
 * the view through getTokenResult. upDietRecord then submits the record and passes the returned
 * task bean to the view. The token and record requests share one subscriptions set that each
 * clears before starting, while the Qiniu upload runs outside it through the SDK's completion
 * callback.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.FoodRecordModel;
import com.norvatia.net.mvp.FoodRecordContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * 饮食记录：先逐张上传照片到七牛，再提交记录。
 */
public class FoodRecordPresenter extends BasePresenter implements FoodRecordContract.Presenter {

    private FoodRecordContract.View view;
    private FoodRecordModel model;
    private UploadManager uploadManager;

    public FoodRecordPresenter(FoodRecordContract.View view) {
        this.view = view;
        model = new FoodRecordModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    /* 获取七牛token，然后上传图片 */
    @Override
    public void getQiniuToken(final byte[] data, String key, BaseParams params) {
        // The token request is cleared and re-added like every other request, so starting a second
        // photo's token request cancels a first one still waiting.
        subscriptions.clear();
        Subscriber<QiniuTokenBean> tokenSubscriber = new Subscriber<QiniuTokenBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Reported as a failed upload so the view can stop its upload chain.
                view.getTokenResult(null, false);
            }

            @Override
            public void onNext(QiniuTokenBean bean) {
                // The upload starts only after the token arrives, because Qiniu needs the token to
                // accept the put.
                uploadImage(data, bean.qiniuToken);
            }
        };
        // key is the prefix the server puts into the token.
        model.getQiniuToken(tokenSubscriber, key, params);
        subscriptions.add(tokenSubscriber);
    }

    private void uploadImage(byte[] data, String qiniuToken) {
        uploadManager = new UploadManager();
        // Each upload gets a freshly generated object name, and the key that Qiniu passes back to
        // complete builds the URL.
        String key = FileHelper.generateImageName();
        uploadManager.put(data, key, qiniuToken, new UpCompletionHandler() {//使用七牛sdk上传图片
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The view gets the image's URL on success, and null with false on failure.
                if (info.isOK()) {
                    view.getTokenResult("http://images.example/" + key, true);
                } else {
                    view.getTokenResult(null, false);
                }
            }
        }, null);
    }

    @Override
    public void upDietRecord(int type, FoodRecordParams params) {
        subscriptions.clear();
        Subscriber<MainTaskBean> recordSubscriber = new Subscriber<MainTaskBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(MainTaskBean bean) {
                view.onUpRecordResult(bean);
            }
        };
        // type and params go to the model unchanged; an error only shows a toast, so the view gets
        // no callback when the submission fails.
        model.upDietRecord(recordSubscriber, type, params);
        subscriptions.add(recordSubscriber);
    }
}
