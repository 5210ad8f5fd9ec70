/*
 * Model for body basic data that forwards three requests to HttpApiMethods: sending body info set
 * by the user, fetching basic body data, and deleting a body record by id with a flag. Each method
 * is a one-line pass-through with no checks here. Outcomes reach only the Subscriber passed in.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.BodyBasicData;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.BodyBasicDataContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyDataParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

public class BodyBasicDataModel extends BaseModel implements BodyBasicDataContract.Model {

    public BodyBasicDataModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void setBodyInfoBySelf(Subscriber<CompleteBodyBean> subscriber, BodyInfoParams param) {
        httpApiMethods.setBodyInfoBySelf(subscriber, param);
    }

    @Override
    public void getBodyBasicData(Subscriber<BodyBasicData> subscriber, BodyDataParams param) {
        httpApiMethods.getBodyBasicData(subscriber, param);
    }

    @Override
    public void delBodyInfo(Subscriber<Object> subscriber, long bodyDataId,
                            int flag, BaseParams param) {
        // bodyDataId and flag are forwarded unchanged; the flag's values are not interpreted in
        // this class.
        httpApiMethods.delBodyInfo(subscriber, bodyDataId, flag, param);
    }
}
