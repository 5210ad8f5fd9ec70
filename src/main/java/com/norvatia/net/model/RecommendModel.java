/*
 * Backs the eat-recommendation contract by forwarding getRecommend to
 * httpApiMethods.getRecommendDiet, passing the type code and BaseParams through untouched; the
 * method names differ between the contract and HttpApiMethods.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.EatRecommendContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class RecommendModel extends BaseModel implements EatRecommendContract.Model {

    public RecommendModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getRecommend(Subscriber<RecommendFood> subscriber, int type, BaseParams mBaseParams) {
        httpApiMethods.getRecommendDiet(subscriber,type,mBaseParams);
    }
}
