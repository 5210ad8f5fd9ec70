/*
 * Loads a plan's task for a given day through HttpApiMethods.getPlanTask, delivering a
 * PlanTaskInfo to the Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PlanTaskInfo;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.PlanTaskContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanTaskModel extends BaseModel implements PlanTaskContract.Model {
    public PlanTaskModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getPlanTask(Subscriber<PlanTaskInfo> subscriber, int planId, int day, BaseParams params) {
        // Both planId and day are forwarded unchanged; nothing here checks their range.
        httpApiMethods.getPlanTask(subscriber, planId, day, params);
    }
}
