/*
 * Pages through collected articles with the inherited pageNo and pageSize counters and a default
 * BaseParams made in the constructor. Refresh restarts at page 1, and load-more pre-increments to
 * fetch the next page. It also forwards collect toggles for a single article to the API.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.CollectionInfo;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class CollectionModel extends BaseDefaultPageModel<CollectionInfo, BaseParams> {


    public CollectionModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
        param = new BaseParams();
    }

    @Override
    protected void refreshData(Subscriber<CollectionInfo> subscriber) {
        pageNo = 1;
        httpApiMethods.getCollectArticle(subscriber, pageNo, pageSize , param);
    }

    @Override
    protected void loadMoreData(Subscriber<CollectionInfo> subscriber) {
        // pageNo moves forward before the request, so after a refresh this asks for page 2.
        httpApiMethods.getCollectArticle(subscriber, ++pageNo ,pageSize , param);
    }

    public void pressCollect(Subscriber<Object> subscriber, String articleId, String type, BaseParams baseParams) {
        httpApiMethods.pressCollect(subscriber, articleId, type, baseParams);
    }
}
