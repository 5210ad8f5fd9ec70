/*
 * Implements the day-task part of the health-life contract by passing the key-task request
 * straight to HttpApiMethods. The DayMainTask result goes to the supplied Subscriber, and nothing
 * is cached here.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.DayMainTask;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.HealthLifeContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class DayTaskModel extends BaseModel implements HealthLifeContract.ModelDayTask {
    public DayTaskModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getMyKeyTask(Subscriber<DayMainTask> subscriber, BaseParams baseParams) {
        httpApiMethods.getMyKeyTask(subscriber, baseParams);
    }
}
