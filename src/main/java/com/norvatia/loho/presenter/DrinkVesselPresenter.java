/*
 * Lists the user's cups and sets which cup is in use, through a DrinkVesselModel and a SetCupModel
 * built from the shared HTTP API methods. getMyCups uses a plain Subscriber and passes MyCups to
 * the view, while setUsingCup runs under a ProgressSubscriber on the given Context. After a cup is
 * set, the view is not called directly. Instead, the chosen index is saved under the user's id and
 * a RefreshCupEvent is posted on the default EventBus for any registered subscriber to act on.
 */
package com.norvatia.loho.presenter;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.RefreshCupEvent;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.model.DrinkVesselModel;
import com.norvatia.net.model.SetCupModel;
import com.norvatia.net.mvp.DrinkVesselContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.progress.ProgressSubscriber;
import com.norvatia.net.progress.SubscriberOnNextListener;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class DrinkVesselPresenter extends BasePresenter implements DrinkVesselContract.Presenter {

    private final DrinkVesselContract.View view;
    private final DrinkVesselModel model;
    private final SetCupModel setCupModel;

    public DrinkVesselPresenter(DrinkVesselContract.View view) {
        this.view = view;
        model = new DrinkVesselModel(NetworkApplication.getContext().getHttpApiMethods());
        setCupModel = new SetCupModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getMyCups() {
        // Emptied first, so starting a cup list load replaces tracking of an earlier setUsingCup
        // request, and the reverse is also true.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showCups((MyCups) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showCups(MyCups cups) {
                view.onGetCup(cups);
            }
        };
        model.getMyCups(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void setUsingCup(final int cupId, final int cupIndex, Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // Written before the event is posted, so a handler reacting to RefreshCupEvent
                // reads the new index from preferences.
                SharedPreferencesHelper.getInstance().putInt(GlobalUserInfo.getInstance().userId, cupIndex);
                // Posting on the default bus reaches every subscriber of RefreshCupEvent, not just
                // this presenter's view.
                EventBus.getDefault().post(new RefreshCupEvent());
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, context);
        setCupModel.setUsingCup(subscriber, cupId, new BaseParams());
        subscriptions.add(subscriber);
    }
}
