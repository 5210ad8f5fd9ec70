/*
 * Binds and unbinds third-party accounts by forwarding each call to the inherited HttpApiMethods.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.ThirdAccountContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Subscriber;

public class ThirdAccountModel  extends BaseModel implements ThirdAccountContract.Model {
    public ThirdAccountModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    /**
     * Binding sends only ThirdPartyParams and expects a PersonalInfo reply type.
     */
    @Override
    public void bindThirdAccount(Subscriber<PersonalInfo> subscriber, ThirdPartyParams tpParams) {
        httpApiMethods.bindThirdAccount(subscriber,tpParams);
    }

    /**
     * Unbinding names the account by its platform string and sends plain BaseParams instead.
     */
    @Override
    public void removeUserBind(Subscriber<Object> subscriber, String platform,BaseParams basePrams) {
        httpApiMethods.removeUserBind(subscriber,platform,basePrams);
    }

}
