/*
 * Model for push-notification settings. It forwards both calls to the HttpApiMethods instance
 * inherited from BaseModel and passes the caller's Subscriber and arguments through unchanged.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.Reminder;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.PushStateContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class PushStateModel extends BaseModel implements PushStateContract.Model {
    public PushStateModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getPushState(Subscriber<Reminder> subscriber, int pushType,BaseParams basePrams) {
        httpApiMethods.getPushState(subscriber, pushType,basePrams);
    }

    /**
     * This call passes on both pushType and type. Its Subscriber is typed Object, so no specific
     * reply type is expected.
     */
    @Override
    public void modifyPushState(Subscriber<Object> subscriber, int pushType, int type, BaseParams basePrams) {
        httpApiMethods.modifyPushState(subscriber, pushType, type,basePrams);
    }
}
