package com.norvatia.loho.presenter;

import android.app.Activity;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.model.FinishAchievementModel;
import com.norvatia.net.mvp.FinishAchievementContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Loads the achievements the user has finished and hands them to the view through
 * onAchievementResult.
 */
public class FinishAchievementPresenter extends BasePresenter implements FinishAchievementContract.Presenter {

    private FinishAchievementContract.View view;
    private FinishAchievementModel model;

    /**
     * The activity is taken to match VersionPresenter's constructor; this presenter needs only the
     * view.
     */
    public FinishAchievementPresenter(Activity activity, FinishAchievementContract.View view) {
        this.view = view;
        model = new FinishAchievementModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getFinishAchievement() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<AchievementList>() {
            @Override
            public void onNext(AchievementList list) {
                handleResult(list);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(AchievementList list) {
                // Null once detachView has run.
                if (view != null) {
                    view.onAchievementResult(list);
                }
            }
        };
        model.getFinishAchievement(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    /**
     * Drops the view and cancels the running request, so a late reply reaches no destroyed screen.
     */
    public void detachView() {
        view = null;
        subscriptions.clear();
    }
}
