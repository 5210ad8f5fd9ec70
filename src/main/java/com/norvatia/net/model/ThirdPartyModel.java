/*
 * Third-party login passes openId and platformId to the inherited HttpApiMethods.tpLogin. Unlike
 * the others here, it implements no contract interface, so callers use the class itself.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Subscriber;

public class ThirdPartyModel extends BaseModel{
    public ThirdPartyModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    public void tpLogin(Subscriber<RegisterBean> subscriber, String openId, String platformId,ThirdPartyParams registerInfos) {
        httpApiMethods.tpLogin(subscriber,openId,platformId,registerInfos);
    }
}
