/*
 * Looks up food information by bar code. The scanned code string and the caller's params go to
 * HttpApiMethods.getFoodByBarCode, and the result arrives as a FoodCodeDetail.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.FoodCodeContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 通过条形码搜索出食物信息
 */

public class FoodCodeModel extends BaseModel implements FoodCodeContract.Model{
    public FoodCodeModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getFoodByBarCode(Subscriber<FoodCodeDetail> subscriber, String foodCode, BaseParams params) {
        // The code string is forwarded as given; nothing here checks its format or whether it is
        // empty.
        httpApiMethods.getFoodByBarCode(subscriber, foodCode, params);
    }
}
