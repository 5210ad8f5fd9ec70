/*
 * Looks up the current app version for a given deviceType string by forwarding it with the
 * caller's Subscriber, typed VersionBean, to the inherited HttpApiMethods.getCurrentVersion.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.VersionBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.VersionContract;

import rx.Subscriber;

public class VersionModel extends BaseModel implements VersionContract.Model {

    public VersionModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getCurrentVersion(Subscriber<VersionBean> subscriber,String deviceType) {
        httpApiMethods.getCurrentVersion(subscriber, deviceType);
    }
}
