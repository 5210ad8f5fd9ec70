/*
 * Fetches the time schedule for the health-life contract's schedule model by forwarding BaseParams
 * and the caller's Subscriber, typed Schedule, to the inherited HttpApiMethods.getTimeSchedule.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.HealthLifeContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class TimeScheduleModel extends BaseModel implements HealthLifeContract.ModelSchedule {
    public TimeScheduleModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getTimeSchedule(Subscriber<Schedule> subscriber,BaseParams baseParams) {
        httpApiMethods.getTimeSchedule(subscriber, baseParams);
    }
}
