package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.model.PersonalInfoModel;
import com.norvatia.net.mvp.PersonalInfoContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Loads the profile, the main achievements and the unread count. All three share one tracked slot,
 * so calling them back to back leaves only the last one tracked.
 */
public class PersonalInfoPresenter extends BasePresenter implements PersonalInfoContract.Presenter {

    private final PersonalInfoContract.View view;
    PersonalInfoModel model;

    public PersonalInfoPresenter(PersonalInfoContract.View view) {
        this.view = view;
        model = new PersonalInfoModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getUserInfo() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<PersonalInfo>() {
            @Override
            public void onNext(PersonalInfo info) {
                onUserInfoResult(info);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            // The profile is cached in GlobalUserInfo before the view gets it, and the user id is
            // saved to preferences afterwards. info.userInfo must be non-null for both steps.
            public void onUserInfoResult(PersonalInfo info) {
                cacheUserInfo(info);
                view.onResult(info);
                // The id is stored as text, e.g. an id of 1024 is saved as "1024".
                SharedPreferencesHelper.getInstance().setUserId(String.valueOf(info.userInfo.userId));
            }
        };
        model.getUserInfo(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMainAchievement() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<AchievementList>() {
            @Override
            public void onNext(AchievementList list) {
                onAchievementResult(list);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed achievement load only toasts. onAchievementResult is not called.
                ToastHelper.show(e.getMessage());

            }

            public void onAchievementResult(AchievementList list) {
                view.onAchievementResult(list);
            }
        };
        model.getMainAchievement(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getUnreadMsgNum(BaseParams params) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<UnReadMsgBean>() {
            @Override
            public void onNext(UnReadMsgBean bean) {
                onUnreadMsgResult(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onUnreadMsgResult(UnReadMsgBean bean) {
                view.onMsgNumResult(bean);
            }
        };
        model.getUnreadMsgNum(subscriber, new BaseParams());
        subscriptions.add(subscriber);
    }

    /**
     * Makes the profile reachable through the GlobalUserInfo singleton, beyond this presenter.
     */
    private void cacheUserInfo(PersonalInfo info) {
        GlobalUserInfo.getInstance().init(info.userInfo);
    }

}
