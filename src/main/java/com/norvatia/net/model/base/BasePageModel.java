/*
 * Base for paged models: subclasses implement refreshData and loadMoreData, and currentPage starts
 * at 1.
 */
package com.norvatia.net.model.base;

import com.norvatia.net.api.HttpApiMethods;

import rx.Subscriber;

public abstract class BasePageModel<T> extends BaseModel {

    protected int currentPage = 1;

    public BasePageModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    protected abstract void refreshData(Subscriber<T> subscriber);

    protected abstract void loadMoreData(Subscriber<T> subscriber);

    public int getCurrentPage(){
        return currentPage;
    }

    /**
     * True only while currentPage is 1, so a subclass that advances the page has to set it back to
     * 1 on refresh for this to report a refresh.
     */
    public boolean isRefresh(){
        return currentPage == 1;
    }
}
