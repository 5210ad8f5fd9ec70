/*
 * Forwards a request for body data details of a given type to HttpApiMethods.getBodyDatas. The
 * BodyDetails result arrives at the caller's Subscriber, and the class keeps no state.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.BodyDetails;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DataDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class DataDetailModel extends BaseModel implements DataDetailContract.Model {

    public DataDetailModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getBodyData(Subscriber<BodyDetails> subscriber, String type, BaseParams params) {
        httpApiMethods.getBodyDatas(subscriber, type, params);
    }


}
