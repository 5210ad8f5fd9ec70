/*
 * Model for the my-drink-plan screen. It passes the caller's BaseParams to
 * HttpApiMethods.getMyDrinkPlan, and the MyDrinkPlan result goes to the given Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.MyDrinkPlan;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkRecordContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 我的喝茶计划Fragment Modal
 */
public class DrinkPlanModel extends BaseModel implements DrinkRecordContract.DrinkPlanModel {
    public DrinkPlanModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getMyDrinkPlan(Subscriber<MyDrinkPlan> subscriber, BaseParams params) {
        // The params come from the caller and are forwarded as given, not built here.
        httpApiMethods.getMyDrinkPlan(subscriber, params);
    }
}
