/*
 * Loads the detail report for one body record, identified by the long bodyId, by forwarding the
 * id, BaseParams and the caller's Subscriber to the inherited HttpApiMethods.getBodyReport; no
 * state is kept here.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.ReportDetail;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.ReportDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ReportDetailModel extends BaseModel implements ReportDetailContract.Model {

    public ReportDetailModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getBodyReport(Subscriber<ReportDetail> subscriber, long bodyId, BaseParams mBaseParams) {
        httpApiMethods.getBodyReport(subscriber, bodyId,mBaseParams);
    }
}
