/*
 * Drink-list model for DrinkWaterContract. getDrinkList forwards a time string to
 * HttpApiMethods.getDrinkRecord, and the DrinkList result goes to the given Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.DrinkList;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkWaterContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class DrinkListModel extends BaseModel implements DrinkWaterContract.Model {

    public DrinkListModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getDrinkList(Subscriber<DrinkList> subscriber, String time) {
        // The time string is passed through unchanged, and a new BaseParams is created on every
        // call.
        httpApiMethods.getDrinkRecord(subscriber, time, new BaseParams());
    }
}
