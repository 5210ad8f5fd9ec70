/*
 * Marks a drinking cup as the one in use by forwarding its cupId, BaseParams and the caller's
 * Subscriber to the inherited HttpApiMethods.setUsingCup; the model holds no state.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkVesselContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class SetCupModel extends BaseModel implements DrinkVesselContract.CupModel{
    public SetCupModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void setUsingCup(Subscriber<Object> subscriber, int cupId,BaseParams mBaseParams) {
        httpApiMethods.setUsingCup(subscriber,cupId,mBaseParams);
    }
}
