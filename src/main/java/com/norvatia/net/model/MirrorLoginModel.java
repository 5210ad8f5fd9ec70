/*
 * Sends a mirror login id through HttpApiMethods.setMirrorLoginId, with the Subscriber receiving a
 * plain Object.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.MirrorLoginContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MirrorLoginModel extends BaseModel implements MirrorLoginContract.Model {
    public MirrorLoginModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void setMirrorLoginId(Subscriber<Object> subscriber, String loginId, BaseParams params) {
        // The loginId string and the params are forwarded unchanged.
        httpApiMethods.setMirrorLoginId(subscriber, loginId, params);
    }
}
