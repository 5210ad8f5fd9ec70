/*
 * Reports an article read by handing the caller's Subscriber and BaseParams straight to the
 * inherited HttpApiMethods; the Subscriber is typed Object, so no specific reply type is expected.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.ReadArticleContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ReadArticleModel extends BaseModel implements ReadArticleContract.Model {

    public ReadArticleModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void readArticle(Subscriber<Object> subscriber,BaseParams mBaseParams) {
        httpApiMethods.readArticle(subscriber,mBaseParams);
    }
}
