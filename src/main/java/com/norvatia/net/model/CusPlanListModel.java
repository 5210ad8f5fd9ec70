/*
 * Pages through plans for one customer whose id is fixed at construction and passed to every
 * request. Refresh resets to page 1 with a fresh BaseParams, and load-more requests the next page
 * while reusing the current params.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class CusPlanListModel extends BaseDefaultPageModel<PlansList, BaseParams> {

    private String mCustUserId;//教练/健康专家Id

    public CusPlanListModel(HttpApiMethods httpApiMethods,String userId) {
        super(httpApiMethods);
        param = new BaseParams();
        mCustUserId=userId;
    }

    @Override
    protected void refreshData(Subscriber<PlansList> subscriber) {
        pageNo = 1;
        // Replacing param on refresh drops any values set on the previous instance before the
        // first page is requested.
        param = new BaseParams();
        httpApiMethods.getPlansForCustomer(subscriber,mCustUserId, pageNo, pageSize , param);
    }

    @Override
    protected void loadMoreData(Subscriber<PlansList> subscriber) {
        httpApiMethods.getPlansForCustomer(subscriber,mCustUserId, ++pageNo ,pageSize , param);
    }
}
