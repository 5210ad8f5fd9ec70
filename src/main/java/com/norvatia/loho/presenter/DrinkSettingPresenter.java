/*
 * Reads and changes a push reminder setting identified by a push type. getPushState fetches a
 * Reminder under a ProgressSubscriber and passes it to the view. modifyPushState turns the boolean
 * into 1 or 0 and reports only success or failure to the view through showModifyState. Both
 * methods empty the shared subscriptions before their model call.
 */
package com.norvatia.loho.presenter;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.Reminder;
import com.norvatia.net.model.PushStateModel;
import com.norvatia.net.mvp.PushStateContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.progress.ProgressSubscriber;
import com.norvatia.net.progress.SubscriberOnNextListener;

import rx.Subscriber;

public class DrinkSettingPresenter extends BasePresenter implements PushStateContract.Presenter {

    private final PushStateContract.View view;
    private final PushStateModel model;

    /**
     * Public constant equal to the 1 sent for an enabled reminder; nothing in this class reads it.
     */
    public static final int DEFAULT_PUSH_VALUE = 1;

    public DrinkSettingPresenter(PushStateContract.View view) {
        this.view = view;
        model = new PushStateModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getPushState(@PushType int pushType, Context context) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showReminder((Reminder) o);
            }

            public void showReminder(Reminder reminder) {
                view.showResult(reminder);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, context);
        model.getPushState(subscriber, pushType,  new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void modifyPushState(@PushType int pushType, boolean push, Context context) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failure reaches the view as false, and no toast is shown, unlike the read path.
                view.showModifyState(false);
            }

            @Override
            public void onNext(Object o) {
                view.showModifyState(true);
            }
        };
        // The model takes an int flag: push true becomes 1 and false becomes 0.
        int reminder;
        if (push) reminder = 1;
        else reminder = 0;
        model.modifyPushState(subscriber, pushType, reminder, new BaseParams());
        subscriptions.add(subscriber);
    }

    /**
     * Marker annotation on the pushType parameters; it has no members and lists no allowed values,
     * so any int is accepted.
     */
    @interface PushType {}
}
