/*
 * Presenter for app updates: it fetches the current software version for the view and downloads a
 * new APK. downloadApk deletes any earlier file.apk in the public Downloads folder, then starts
 * DownloadModel with a subscriber whose Integer emissions go to an optional progress listener and
 * whose completion installs the file through Utils.installApk. The apkFile field links the two
 * steps: it is set before the download starts and read when the subscriber completes.
 */
package com.norvatia.loho.presenter;

import android.app.Activity;
import android.os.Environment;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.loho.update.DownloadModel;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.VersionBean;
import com.norvatia.net.model.VersionModel;
import com.norvatia.net.mvp.VersionContract;

import java.io.File;

import rx.Subscriber;

public class VersionPresenter extends BasePresenter implements VersionContract.Presenter {

    /**
     * Built at field initialization, so NetworkApplication's context must be ready before this
     * presenter is constructed.
     */
    private VersionModel versionModel = new VersionModel(NetworkApplication.getContext().getHttpApiMethods());
    private Activity activity;
    private VersionContract.View view;
    private File apkFile;
    private OnDownAPKListener downloadListener;

    public VersionPresenter(Activity activity, VersionContract.View view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void getCurrentVersion(String type) {
        subscriptions.clear();
        Subscriber<VersionBean> infoSubscriber = new Subscriber<VersionBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VersionBean bean) {
                handleResult(bean);
            }

            public void handleResult(VersionBean bean) {
                // Only softwareVersion is passed on; the rest of the bean is dropped.
                view.onResult(bean.softwareVersion);
            }
        };
        versionModel.getCurrentVersion(infoSubscriber, type);
        subscriptions.add(infoSubscriber);
    }

    public void downloadApk(String url, boolean flag) {
        subscriptions.clear();
        Subscriber<Object> errorSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                Utils.installApk(activity, apkFile);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // Non-Integer emissions, and any emitted before a listener is set, are ignored.
                if (downloadListener != null && o instanceof Integer)
                    downloadListener.onProgress((Integer)o);
            }
        };

        apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.apk");
        // Removing the old file means the download starts with no earlier APK at the target path.
        if (apkFile.exists())
            apkFile.delete();
        new DownloadModel(errorSubscriber).downloadApk(url, apkFile, errorSubscriber);
        subscriptions.add(errorSubscriber);
    }

    /**
     * Receives the Integer values the download emits; what they measure is decided by
     * DownloadModel.
     */
    public interface OnDownAPKListener{
        void onProgress(int progress);
    }

    public void setDownloadListener(OnDownAPKListener listener) {
        this.downloadListener = listener;
    }
}
