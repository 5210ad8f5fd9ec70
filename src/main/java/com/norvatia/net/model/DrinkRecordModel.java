/*
 * Drink-record model. It hands the Subscriber and a BaseParams built by the caller to
 * HttpApiMethods.getDrinkRecord, and the Subscriber receives a DrinkRecord.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.DrinkRecord;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkRecordContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 饮茶记录Fragment Modal
 */
public class DrinkRecordModel extends BaseModel implements DrinkRecordContract.Model {
    public DrinkRecordModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getDrinkRecord(Subscriber<DrinkRecord> subscriber, BaseParams params) {
        // Unlike DrinkListModel, this sends no time string; it uses the overload that takes only
        // params.
        httpApiMethods.getDrinkRecord(subscriber, params);
    }
}
