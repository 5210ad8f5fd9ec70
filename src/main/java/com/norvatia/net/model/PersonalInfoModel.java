/*
 * Model for the personal ("me") page. It loads the user's info, main achievements and unread
 * message count, each with its own HttpApiMethods call and Subscriber type.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.PersonalInfoContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 我
 */

public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.Model {
    public PersonalInfoModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getUserInfo(Subscriber<PersonalInfo> subscriber, BaseParams params) {
        // Returns a PersonalInfo; the caller's params are forwarded as given.
        httpApiMethods.getUserInfo(subscriber, params);
    }

    @Override
    public void getMainAchievement(Subscriber<AchievementList> subscriber, BaseParams params) {
        // Returns the same AchievementList type as FinishAchievementModel, but through
        // getMainAchievement instead.
        httpApiMethods.getMainAchievement(subscriber, params);
    }

    @Override
    public void getUnreadMsgNum(Subscriber<UnReadMsgBean> subscriber, BaseParams params) {
        // This is the same request that MessagesCenterModel.getUnreadMsgNum makes.
        httpApiMethods.getUnreadMsgNum(subscriber, params);
    }
}
