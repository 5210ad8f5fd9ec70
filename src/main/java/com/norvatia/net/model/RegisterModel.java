/*
 * Requests a verification code for a phone number by passing phone, the type string and
 * ThirdPartyParams, together with the caller's Subscriber, unchanged to the HttpApiMethods
 * instance inherited from BaseModel.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.RegisterContract;
import com.norvatia.net.params.ThirdPartyParams;

import rx.Subscriber;

public class RegisterModel extends BaseModel implements RegisterContract.Model {
    public RegisterModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getVerificationCode(Subscriber<Object> subscriber,String phone, String type,ThirdPartyParams requestInfos) {
        httpApiMethods.getVerificationCode(subscriber,phone, type,requestInfos);
    }
}
