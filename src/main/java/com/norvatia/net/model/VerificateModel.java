/*
 * Checks a phone number against a pass code by forwarding phone, passCode and UserRequestInfos to
 * the inherited HttpApiMethods.verificate. The caller's Subscriber is typed RegisterBean, and the
 * model keeps no state.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.VerificateContract;
import com.norvatia.net.params.UserRequestInfos;

import rx.Subscriber;

public class VerificateModel extends BaseModel implements VerificateContract.Model {
    public VerificateModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }


    @Override
    public void verificate(Subscriber<RegisterBean> subscriber, String phone, String passCode, UserRequestInfos requestInfos) {
        httpApiMethods.verificate(subscriber,phone,passCode,requestInfos);
    }
}
