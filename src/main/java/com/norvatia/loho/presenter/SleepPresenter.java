/*
 * Records the start or end of sleep through SleepModel, stamped with the current time, and shows
 * the returned SleepBean in the view. The flag is TYPE_SLEEP_START (0) or TYPE_SLEEP_END (1) and
 * is marked with the SleepType annotation. The inherited subscriptions are cleared before the
 * request, and the new subscriber is added after it.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.SleepBean;
import com.norvatia.net.model.SleepModel;
import com.norvatia.net.mvp.SleepContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class SleepPresenter extends BasePresenter implements SleepContract.Presenter {

    public static final int TYPE_SLEEP_START = 0;
    public static final int TYPE_SLEEP_END = 1;

    /**
     * Marker for the flag parameter; it declares no members and does not by itself restrict values
     * to 0 and 1.
     */
    @interface SleepType {
    }

    private SleepContract.View view;
    private SleepModel model;

    public SleepPresenter(SleepContract.View view) {
        this.view = view;
        model = new SleepModel(NetworkApplication.getContext().getHttpApiMethods());
    }


    @Override
    public void upSleepRecord(@SleepType int flag) {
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
                // The cast expects a SleepBean; any other emitted type throws ClassCastException.
                SleepBean bean = (SleepBean) object;
                handleBean(bean);
            }

            public void handleBean(SleepBean bean) {
                view.showResult(bean);
            }
        };
        // The timestamp is taken when the call is made, not when the response returns.
        model.upSleepRecord(subscriber, flag, System.currentTimeMillis(), new BaseParams());
        subscriptions.add(subscriber);
    }
}
