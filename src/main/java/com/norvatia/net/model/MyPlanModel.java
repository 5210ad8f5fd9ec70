/*
 * Paged model for the user's own plans, filtered by a completion status set at construction.
 * Paging uses post-increment, so each request sends the current pageNo and then advances it.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MyPlanModel extends BaseDefaultPageModel<PlansList, BaseParams> {

    /**
     * This is final and set once; every page request sends it as the filter.
     */
    private final int mCompletionStatus;

    public MyPlanModel(HttpApiMethods httpApiMethods, int completionStatus) {
        super(httpApiMethods);
        // A BaseParams is created here so that param is set before the first request.
        param = new BaseParams();
        this.mCompletionStatus = completionStatus;
    }

    @Override
    protected void refreshData(Subscriber<PlansList> subscriber) {
        pageNo = 1;
        // Post-increment sends page 1 and leaves pageNo at 2; compare DrinkListModel2, which
        // increments before sending.
        httpApiMethods.getMyPlans(subscriber, mCompletionStatus, pageNo++, pageSize, param);

    }

    @Override
    protected void loadMoreData(Subscriber<PlansList> subscriber) {
        // After a refresh this sends page 2 and leaves pageNo at 3. It relies on refreshData
        // having set pageNo first.
        httpApiMethods.getMyPlans(subscriber, mCompletionStatus, pageNo++, pageSize, param);
    }
}
