/*
 * Sets up a screen that shows the user's profile, main achievements and unread message count. The
 * presenter triggers the three loads, and the model runs each with BaseParams and its own typed rx
 * Subscriber. Each result has its own View callback. Only getUnreadMsgNum receives BaseParams from
 * its caller; for the other two the presenter must build them.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface PersonalInfoContract {

    interface View extends IBaseView {

        void onResult(PersonalInfo personalInfo);

        void onAchievementResult(AchievementList bean);

        void onMsgNumResult(UnReadMsgBean bean);
    }

    interface Presenter extends IBasePresenter {

        void getUserInfo();

        void getMainAchievement();

        void getUnreadMsgNum(BaseParams param);
    }

    interface Model extends IBaseModel {

        void getUserInfo(Subscriber<PersonalInfo> subscriber, BaseParams param);

        void getMainAchievement(Subscriber<AchievementList> subscriber, BaseParams param);

        void getUnreadMsgNum(Subscriber<UnReadMsgBean> subscriber, BaseParams param);
    }
}
