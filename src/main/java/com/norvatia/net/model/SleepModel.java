/*
 * Uploads a sleep record, made of a timeType code and a duration as a long, by forwarding both
 * with BaseParams to the inherited HttpApiMethods.upSleepRecord; the caller's Subscriber is typed
 * SleepBean.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.SleepBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.SleepContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class SleepModel extends BaseModel implements SleepContract.Model {
    public SleepModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void upSleepRecord(Subscriber<SleepBean> subscriber, int timeType, long duration,BaseParams baseParams) {
        httpApiMethods.upSleepRecord(subscriber, timeType, duration,baseParams);
    }


}
