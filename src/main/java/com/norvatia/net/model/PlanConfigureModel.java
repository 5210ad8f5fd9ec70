/*
 * Plan configuration model. It reads a plan's configuration in two ways, and unsubscribes from or
 * deletes a plan. Every call takes a planId plus the caller's params and forwards them to
 * HttpApiMethods.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PlanConfigureInfo;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.PlanConfigureContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanConfigureModel extends BaseModel implements PlanConfigureContract.Model {
    public PlanConfigureModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getPlanAndConfigure(Subscriber<PlanConfigureInfo> subscriber, int planId, BaseParams params) {
        // Keyed by planId only, and returns a PlanConfigureInfo.
        httpApiMethods.getPlanAndConfigure(subscriber, planId, params);
    }

    @Override
    public void getMyPlanConfigure(Subscriber<PlanConfigureInfo> subscriber, int planId, int executionId, BaseParams params) {
        // Adds an executionId to the planId, and returns the same PlanConfigureInfo type as
        // getPlanAndConfigure.
        httpApiMethods.getMyPlanConfigure(subscriber, planId, executionId, params);
    }

    @Override
    public void unsubscribePlan(Subscriber<Object> subscriber, int planId, BaseParams params) {
        // Sends only the planId and params; the reply is a plain Object.
        httpApiMethods.unsubscribePlan(subscriber, planId, params);
    }

    @Override
    public void deletePlan(Subscriber<Object> subscriber, int planId, BaseParams params) {
        // This is a separate endpoint from unsubscribePlan, although it takes the same arguments.
        httpApiMethods.deletePlan(subscriber, planId, params);
    }
}
