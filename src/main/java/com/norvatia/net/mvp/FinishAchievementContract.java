package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for the achievements a user has completed. A no-argument presenter call leads to a
 * model request with base params, and onAchievementResult receives the AchievementList.
 */
public interface FinishAchievementContract {

    interface Model extends IBaseModel {
        /**
         * Returns the same AchievementList type as AchievementContract, but takes no type
         * argument.
         */
        void getFinishAchievement(Subscriber<AchievementList> subscriber, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getFinishAchievement();
    }

    interface View extends IBaseView {
        void onAchievementResult(AchievementList result);
    }
}
