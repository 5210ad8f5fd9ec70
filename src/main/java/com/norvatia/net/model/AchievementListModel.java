/*
 * Model side of the achievement contract. It forwards the achievement request for one user
 * straight to HttpApiMethods, which delivers the AchievementList result to the given Subscriber.
 * It keeps no state of its own.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.AchievementContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class AchievementListModel extends BaseModel implements AchievementContract.Model {
    public AchievementListModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getMyAchievement(Subscriber<AchievementList> subscriber, int userId, BaseParams baseParams) {
        httpApiMethods.getMyAchievement(subscriber, userId, baseParams);
    }
}
