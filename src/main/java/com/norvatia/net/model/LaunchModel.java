/*
 * Launch-screen model whose only request fetches the server time as a TimeBean.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.LaunchContract;

import rx.Subscriber;

/**
 * @desc : 启动页
 */
public class LaunchModel extends BaseModel implements LaunchContract.Model {

    public LaunchModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getSystemTime(Subscriber<TimeBean> subscriber) {
        // No params object is sent; only the Subscriber is passed.
        httpApiMethods.getSysTime(subscriber);
    }
}
