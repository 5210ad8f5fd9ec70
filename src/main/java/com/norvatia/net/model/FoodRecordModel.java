/*
 * Food-record model with two requests: uploading a diet record for a diet id, and fetching a token
 * bean for a given name. Both go through HttpApiMethods and report to the caller's Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.FoodRecordContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;

import rx.Subscriber;

/**
 * @desc : 食物记录
 */

public class FoodRecordModel extends BaseModel implements FoodRecordContract.Model {

    /**
     * These are public static ints holding 1, 2 and 3; they are not declared final.
     */
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;

    public FoodRecordModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void upDietRecord(Subscriber<MainTaskBean> subscriber, int dietId, FoodRecordParams params) {
        // The Subscriber receives a MainTaskBean in response to the uploaded record.
        httpApiMethods.upDietRecord(subscriber, dietId, params);
    }

    @Override
    public void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String name, BaseParams params) {
        // The name string is forwarded as given and the result arrives as a QiniuTokenBean.
        httpApiMethods.getQiniuToken(subscriber, name, params);
    }
}
