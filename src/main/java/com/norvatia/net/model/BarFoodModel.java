/*
 * Model for the BarFood contract that hands its two operations to HttpApiMethods: submitting a
 * BarFoodParams payload, and requesting a QiniuTokenBean for a given image count. Both calls
 * return immediately, and their outcomes come back through the supplied Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.BarFoodContract;
import com.norvatia.net.params.BarFoodParams;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class BarFoodModel extends BaseModel implements BarFoodContract.Model {

    public BarFoodModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void upBarFood(Subscriber<Object> subscriber, BarFoodParams param) {
           httpApiMethods.upBarFood(subscriber, param);
    }

    @Override
    public void getQiniuToken(Subscriber<QiniuTokenBean> subscriber,String imgCount, BaseParams baseParams) {
        httpApiMethods.getQiniuToken(subscriber, imgCount, baseParams);
    }
}
