/*
 * Uploads a diet record built from FoodRecordParams, with an int type code, by forwarding both to
 * the inherited HttpApiMethods.upDietRecord; the caller's Subscriber is typed MainTaskBean.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.ScannerRecordContract;
import com.norvatia.net.params.FoodRecordParams;

import rx.Subscriber;

public class ScannerRecordModel extends BaseModel implements ScannerRecordContract.Model {

    public ScannerRecordModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void upDietRecord(Subscriber<MainTaskBean> subscriber, int type, FoodRecordParams mRecordParams) {
        httpApiMethods.upDietRecord(subscriber,type,mRecordParams);
    }
}
