/*
 * Uploads a BodyData object by handing it, with the caller's String-typed Subscriber, to the
 * inherited HttpApiMethods.uploadBodyInfos; unlike most models here, no BaseParams is passed.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.BodyData;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.UploadBodyContract;

import rx.Subscriber;

public class UploadBodyModel extends BaseModel implements UploadBodyContract.Model {
    public UploadBodyModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void uploadBodyInfos(Subscriber<String> subscriber, BodyData bodyData) {
        httpApiMethods.uploadBodyInfos(subscriber, bodyData);
    }
}
