/*
 * Pages brand food search results through HttpApiMethods.searchFoodByBrandId, keeping the page
 * number inside the BrandListParams it sends.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BrandListParams;

import rx.Subscriber;

/**
 * 搜索品牌，分页加载的model类
 */
public class BrandListModel extends BaseDefaultPageModel<SearchFood, BrandListParams> {


    public BrandListModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    protected void refreshData(Subscriber<SearchFood> subscriber) {
        // Refresh sends param unchanged, so its pageNo stays wherever earlier load-more calls left
        // it.
        httpApiMethods.searchFoodByBrandId(subscriber, param);
    }

    @Override
    protected void loadMoreData(Subscriber<SearchFood> subscriber) {
        // The page number lives in param rather than in a separate counter; for example, pageNo 1
        // becomes 2 before the request.
        param.pageNo++;
        httpApiMethods.searchFoodByBrandId(subscriber, param);
    }
}
