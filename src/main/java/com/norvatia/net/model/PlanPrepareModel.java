/*
 * Two-step plan joining. prepareJoinPlan fetches a PlanPrepareBean for the plan, and joinPlan then
 * submits the join with a chosen start time. Both go through HttpApiMethods.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PlanPrepareBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.PlanPrepareContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanPrepareModel extends BaseModel implements PlanPrepareContract.Model {
    public PlanPrepareModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void prepareJoinPlan(Subscriber<PlanPrepareBean> subscriber, int planId, BaseParams params) {
        // Only planId and params are sent, and the Subscriber receives a PlanPrepareBean.
        httpApiMethods.prepareJoinPlan(subscriber, planId, params);
    }

    @Override
    public void joinPlan(Subscriber<Object> subscriber, int planId, long startTime, BaseParams params) {
        // startTime is passed as a raw long with no conversion here, and the reply is a plain
        // Object.
        httpApiMethods.joinPlan(subscriber, planId, startTime, params);
    }
}
