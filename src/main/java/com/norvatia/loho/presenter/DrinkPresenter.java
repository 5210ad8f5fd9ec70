/*
 * Records a drink, lists the user's cups and chooses the cup in use, each through its own model
 * built from the shared HTTP API methods. All three calls wrap their callbacks in a
 * ProgressSubscriber given the passed Context. Each call empties the shared subscriptions before
 * starting and adds the new subscriber afterwards, so a later call replaces tracking of an earlier
 * one. Errors are shown as a toast carrying the exception message.
 */
package com.norvatia.loho.presenter;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.model.DrinkModel;
import com.norvatia.net.model.DrinkVesselModel;
import com.norvatia.net.model.SetCupModel;
import com.norvatia.net.mvp.DrinkContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.progress.ProgressSubscriber;
import com.norvatia.net.progress.SubscriberOnNextListener;

public class DrinkPresenter extends BasePresenter implements DrinkContract.Presenter {

    private final DrinkContract.View view;
    private final DrinkModel drinkModel;
    private final DrinkVesselModel vesselModel;
    private final SetCupModel setCupModel;

    public DrinkPresenter(DrinkContract.View view) {
        this.view = view;
        drinkModel = new DrinkModel(NetworkApplication.getContext().getHttpApiMethods());
        vesselModel = new DrinkVesselModel(NetworkApplication.getContext().getHttpApiMethods());
        setCupModel = new SetCupModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void addDrink(int volume, Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                view.addDrinkSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, context);
        // The drink time is read from the view at the moment of the request rather than passed in,
        // so the view must be able to supply it whenever addDrink is called.
        drinkModel.addDrink(subscriber, view.getDrinkTime(), volume);
        subscriptions.add(subscriber);
    }

    @Override
    public void getMyCups(Context context) {
        subscriptions.clear();
        // The listener has a raw type here, so onNext receives an Object that is cast to MyCups.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showCups((MyCups) o);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showCups(MyCups myCups) {
                view.onGetCup(myCups);
            }
        }, context);
        vesselModel.getMyCups(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void setUsingCup(final int cupId, final int cupIndex, Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The chosen cup's index is stored under the current user's id as the key, so each
                // user keeps a separate saved index. It is written only after the server accepts
                // the cup id.
                SharedPreferencesHelper.getInstance().putInt(GlobalUserInfo.getInstance().userId, cupIndex);
                view.onChooseCup();
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, context);
        // Only the cup id goes to the server; the index is used solely for the local preference
        // write.
        setCupModel.setUsingCup(subscriber, cupId, new BaseParams());
        subscriptions.add(subscriber);
    }
}
