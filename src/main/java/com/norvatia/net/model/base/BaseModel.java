/*
 * Holds the HTTP API handle that every model subclass uses, and offers a connectivity check based
 * on the application context.
 */
package com.norvatia.net.model.base;

import com.norvatia.loho.baselibrary.app.BaseApplication;
import com.norvatia.loho.baselibrary.utils.NetworkInfoHelper;
import com.norvatia.net.api.HttpApiMethods;

public class BaseModel {

    protected HttpApiMethods httpApiMethods;

    public BaseModel(HttpApiMethods httpApiMethods){
        this.httpApiMethods = httpApiMethods;
    }

    /**
     * Queries connectivity on each call, so the result reflects the moment of the request.
     */
    protected boolean isOnline() {
        return NetworkInfoHelper.isNetworkConnected(BaseApplication.getContext());
    }

}
