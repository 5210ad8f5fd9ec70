/*
 * Reads and writes the user's personal info and fetches Qiniu upload tokens, forwarding each call
 * with its arguments unchanged to the inherited HttpApiMethods.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.UploadUserInfoContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.UserParams;

import rx.Subscriber;

public class UploadUserInfoModel extends BaseModel implements UploadUserInfoContract.Model {
    public UploadUserInfoModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getUserInfo(Subscriber<PersonalInfo> subscriber,BaseParams baseParams) {
        httpApiMethods.getUserInfo(subscriber,baseParams);
    }

    /**
     * Writing takes UserParams alone, while the two reads take BaseParams.
     */
    @Override
    public void setUserInfo(Subscriber<Object> subscriber, UserParams userParams) {
        httpApiMethods.setUserInfo(subscriber, userParams);
    }

    /**
     * The key string goes with the request; the same call appears in VesselModel.
     */
    @Override
    public void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String key, BaseParams baseParams) {
        httpApiMethods.getQiniuToken(subscriber, key,baseParams);
    }
}
