/*
 * Paged model for the list of all plans. Each refresh restarts at page 1 with a new BaseParams,
 * and later loads continue from the post-incremented pageNo.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PlanListModel extends BaseDefaultPageModel<PlansList, BaseParams> {

    public PlanListModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
        // Sets param before any request, in case loadMoreData is called first.
        param = new BaseParams();
    }

    @Override
    protected void refreshData(Subscriber<PlansList> subscriber) {
        pageNo = 1;
        // The params are rebuilt on every refresh, so any changes made to the previous param
        // object are dropped.
        param = new BaseParams();
        // Post-increment sends page 1 and leaves pageNo at 2 for the next loadMoreData.
        httpApiMethods.getPlans(subscriber, pageNo++, pageSize, param);

    }

    @Override
    protected void loadMoreData(Subscriber<PlansList> subscriber) {
        // Sends the current page, for example 2 right after a refresh, and then advances pageNo to
        // 3.
        httpApiMethods.getPlans(subscriber, pageNo++, pageSize, param);
    }
}
