/*
 * Gives paged list models one loadList entry point. It keeps the latest non-null parameters in
 * param and sends a refresh to refreshData or a load-more to loadMoreData. Subclasses implement
 * those two methods and can read param, pageNo and pageSize while building their requests.
 */
package com.norvatia.net.model.base;

import com.norvatia.loho.baselibrary.base.mvp.IBasePageModel;
import com.norvatia.net.api.ApiException;
import com.norvatia.net.api.HttpApiMethods;

import rx.Subscriber;

public abstract class BaseDefaultPageModel<T, D> extends BasePageModel<T> implements IBasePageModel<T, D>{

    protected int pageNo = 1;
    protected int pageSize = 20;

    protected D param;

    public BaseDefaultPageModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void loadList(Subscriber<T> subscriber, boolean isRefresh, D params) {
        // A null argument keeps the earlier param, so a load-more call can pass null and reuse the
        // query from the last refresh.
        if (params != null) {
            this.param = params;
        }
        if (isRefresh) {
            if (isOnline()) {
                refreshData(subscriber);
            } else {
                // When offline, a refresh reports an ApiException with a no-connection message
                // through onError and makes no request.
                subscriber.onError(new ApiException("没有网络连接,请打开你的网络连接"));
            }
        } else {
            // Load-more skips the online check that refresh makes.
            loadMoreData(subscriber);
        }
    }
}
