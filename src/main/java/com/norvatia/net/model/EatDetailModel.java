/*
 * Diet-detail model with two forwarding calls. One loads meal and sport data for a date and meal
 * type as a ReduceState; the other deletes a diet record by its id. Both hand their Subscriber to
 * HttpApiMethods.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.EatDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 饮食明细
 */

public class EatDetailModel extends BaseModel implements EatDetailContract.Model {
    public EatDetailModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getMealSportByDate(Subscriber<ReduceState> subscriber, long date, @ReduceWeightModel.MealType int mealType, BaseParams params) {
        // mealType carries the ReduceWeightModel.MealType annotation, and date is passed as the
        // raw long with no conversion here.
        httpApiMethods.getMealSportByDate(subscriber, date, mealType, params);
    }

    @Override
    public void deleteDietRecord(Subscriber<Object> subscriber, int foodRecordId, BaseParams params) {
        // Only the record id and params are sent, and the Subscriber receives a plain Object.
        httpApiMethods.deleteDietRecord(subscriber, foodRecordId, params);
    }
}
