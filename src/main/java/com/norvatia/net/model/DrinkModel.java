/*
 * Records one drink. addDrink wraps the time and amount in a DrinkParams and sends it through
 * HttpApiMethods.upDrinkRecord; the Subscriber receives a plain Object.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkContract;
import com.norvatia.net.params.DrinkParams;

import rx.Subscriber;

public class DrinkModel extends BaseModel implements DrinkContract.Model {
    public DrinkModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void addDrink(Subscriber<Object> subscriber, long time, int amount) {
        // The time and amount are sent only inside this DrinkParams; this method builds no other
        // parameters.
        DrinkParams drinkParams = new DrinkParams(time, amount);
        httpApiMethods.upDrinkRecord(subscriber, drinkParams);
    }
}
