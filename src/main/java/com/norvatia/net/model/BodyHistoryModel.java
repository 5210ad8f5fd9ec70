/*
 * Pages through body history records using paging state inherited from BaseDefaultPageModel.
 * Refresh restarts at page 1, and each load-more asks for the next page with the same pageSize and
 * the default BaseParams created in the constructor. It also forwards single-record deletion to
 * the API.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.HealthInfo;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class BodyHistoryModel extends BaseDefaultPageModel<HealthInfo, BaseParams> {

    public BodyHistoryModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
        param = new BaseParams();
    }

    @Override
    protected void refreshData(Subscriber<HealthInfo> subscriber) {
        // Resetting before the request makes a later load-more count on from page 1.
        pageNo = 1;
        httpApiMethods.getBodyHistoryList(subscriber, pageNo, pageSize, param);
    }

    @Override
    protected void loadMoreData(Subscriber<HealthInfo> subscriber) {
        // This is a pre-increment: after a refresh pageNo is 1, so this requests page 2 and leaves
        // pageNo at 2 even if the call fails.
        httpApiMethods.getBodyHistoryList(subscriber, ++pageNo, pageSize, param);
    }

    public void delBodyInfo(Subscriber<Object> subscriber, long id, int isDelete,
                            BaseParams params) {
        httpApiMethods.delBodyInfo(subscriber, id, isDelete, params);
    }
}
