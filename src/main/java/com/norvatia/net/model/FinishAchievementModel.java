/*
 * Model for the completed-achievements list. It forwards the caller's BaseParams to
 * HttpApiMethods.getFinishAchievement, and the AchievementList result goes to the Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.FinishAchievementContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 已完成成就 Model
 */

public class FinishAchievementModel extends BaseModel implements FinishAchievementContract.Model {
    public FinishAchievementModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getFinishAchievement(Subscriber<AchievementList> subscriber, BaseParams params) {
        // The params are passed through unchanged from the caller.
        httpApiMethods.getFinishAchievement(subscriber, params);
    }
}
