/*
 * Queries images stored on the device through a DiskImageModel and hands the resulting list of
 * Media to the view. Unlike the other presenters here, it implements no contract interface and
 * uses no HTTP API methods; its model is built with no arguments.
 */
package com.norvatia.loho.presenter;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.bean.Media;
import com.norvatia.net.model.DiskImageModel;
import com.norvatia.net.mvp.DiskImageContract;

import java.util.List;

import rx.Subscriber;

public class DiskImagePresenter extends BasePresenter {

    private final DiskImageContract.View view;
    private final DiskImageModel model;

    public DiskImagePresenter(DiskImageContract.View view) {
        this.view = view;
        model = new DiskImageModel();
    }

    /**
     * 加载本地图片
     */
    public void loadDiskImages(Context context, int mediaTypeImage) {
        // Emptied before each query so that only the latest query's subscriber is tracked.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The cast relies on the model emitting a List of Media; any other type would
                // throw a ClassCastException inside onNext.
                showDiskImages((List<Media>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showDiskImages(List<Media> mediaList) {
                view.onDiskResult(mediaList);
            }
        };
        // The media type value is forwarded unchanged and selects which kind of media the model
        // queries.
        model.queerDiskImage(subscriber, context, mediaTypeImage);
        subscriptions.add(subscriber);
    }
}
