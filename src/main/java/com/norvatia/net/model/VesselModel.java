/*
 * Manages drinking cups: it fetches a Qiniu upload token, adds a cup, changes one and deletes one,
 * each by forwarding to the inherited HttpApiMethods with arguments unchanged.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.VesselContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.VesselParams;

import rx.Subscriber;

public class VesselModel extends BaseModel implements VesselContract.Model{
    public VesselModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String key, BaseParams baseParams) {
        httpApiMethods.getQiniuToken(subscriber, key,baseParams);
    }

    /**
     * Adding and changing a cup both send the whole VesselParams; only deletion names the cup by
     * cupId.
     */
    @Override
    public void upDrinkCup(Subscriber<Object> subscriber, VesselParams mVesselParams) {
        httpApiMethods.upDrinkCup(subscriber,mVesselParams);
    }

    @Override
    public void modifyDrinkCup(Subscriber<Object> subscriber, VesselParams mVesselParams) {
        httpApiMethods.modifyDrinkCup(subscriber,mVesselParams);
    }

    /**
     * Deletion pairs cupId with BaseParams, as SetCupModel does when choosing the cup in use.
     */
    @Override
    public void delDrinkCup(Subscriber<Object> subscriber, int cupId,BaseParams mBaseParams) {
        httpApiMethods.delDrinkCup(subscriber,cupId,mBaseParams);
    }
}
