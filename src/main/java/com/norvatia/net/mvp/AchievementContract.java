/*
 * Contract for fetching a user's achievements. The presenter takes a type, the model requests an
 * AchievementList for that type with base params, and the view receives the list through onResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface AchievementContract {

    interface Model extends IBaseModel {
        void getMyAchievement(Subscriber<AchievementList> subscriber, int type, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Only the type is passed here, so the presenter has to supply the BaseParams that the
         * model call needs.
         */
        void getMyAchievement(int type);
    }

    interface View extends IBaseView {
        void onResult(AchievementList result);
    }
}
