/*
 * Pages through food search results with the SearchParams in the inherited param field, calling
 * httpApiMethods.searchFood.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.SearchParams;

import rx.Subscriber;

public class SearchModel extends BaseDefaultPageModel<SearchFood, SearchParams> {
    public SearchModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    protected void refreshData(Subscriber<SearchFood> subscriber) {
        httpApiMethods.searchFood(subscriber, param);
    }

    @Override
    protected void loadMoreData(Subscriber<SearchFood> subscriber) {
        // Raising pageNo first makes each load-more fetch the next page, for example 3 after 2;
        // refreshData leaves pageNo unchanged.
        ++param.pageNo;
        httpApiMethods.searchFood(subscriber, param);
    }
}
