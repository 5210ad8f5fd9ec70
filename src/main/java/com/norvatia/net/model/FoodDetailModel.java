/*
 * Model for the food-detail search. getFoodDetail sends a diet id through
 * HttpApiMethods.searchFoodDetail, and the FoodDetail result goes to the Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.FoodDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 搜索食物详情 Model
 */

public class FoodDetailModel extends BaseModel implements FoodDetailContract.Model {
    public FoodDetailModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getFoodDetail(Subscriber<FoodDetail> subscriber, int dietId, BaseParams params) {
        // The contract method name differs from the API method it calls; the dietId is passed
        // unchanged.
        httpApiMethods.searchFoodDetail(subscriber, dietId, params);
    }
}
