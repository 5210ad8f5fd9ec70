/*
 * Health-life model. It reads calorie and water totals, and submits body information entered by
 * the user; both requests are forwarded to HttpApiMethods with the caller's params.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.HealthLifeContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

/**
 * @desc : 健康生活
 */

public class HealthLifeModel extends BaseModel implements HealthLifeContract.Model {

    public HealthLifeModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getCalorieAndWaters(Subscriber<CalorieAndWaters> subscriber, BaseParams params) {
        // Returns a CalorieAndWaters; the caller's params are forwarded unchanged.
        httpApiMethods.getCalorieAndWaters(subscriber, params);
    }

    @Override
    public void setBodyInfoBySelf(Subscriber<CompleteBodyBean> subscriber, BodyInfoParams params) {
        // The body data travels in BodyInfoParams, and the reply arrives as a CompleteBodyBean
        // rather than a plain Object.
        httpApiMethods.setBodyInfoBySelf(subscriber, params);
    }
}
