package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.model.LaunchModel;
import com.norvatia.net.mvp.LaunchContract;

import rx.Subscriber;

/**
 * 启动页: fetches the system time; the view only learns whether the request succeeded.
 */
public class LaunchPresenter extends BasePresenter implements LaunchContract.Presenter {

    private final LaunchContract.View view;
    LaunchModel model;

    public LaunchPresenter(LaunchContract.View view) {
        this.view = view;
        model = new LaunchModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getSysTimeLine() {
        // A retry from the error dialog drops any earlier request first.
        subscriptions.clear();
        Subscriber<TimeBean> subscriber = new Subscriber<TimeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadError();
            }

            @Override
            public void onNext(TimeBean timeBean) {
                // The time itself is not used; an answer means the server can be reached.
                view.onResult();
            }
        };
        model.getSystemTime(subscriber);
        subscriptions.add(subscriber);
    }
}
