/*
 * Cup-selection model. It fetches the user's cups through HttpApiMethods.getMyCups and delivers
 * the MyCups result to the Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkVesselContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 初始化选择茶杯 Model
 */

public class DrinkVesselModel extends BaseModel implements DrinkVesselContract.Model{

    public DrinkVesselModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getMyCups(Subscriber<MyCups> subscriber, BaseParams params) {
        // The caller's params pass straight through with no changes here.
        httpApiMethods.getMyCups(subscriber, params);
    }
}
