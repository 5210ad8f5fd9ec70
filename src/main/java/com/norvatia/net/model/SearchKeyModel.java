/*
 * Pages through keyword food search results using the KeyWordParams held in the inherited param
 * field.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.KeyWordParams;

import rx.Subscriber;

public class SearchKeyModel extends BaseDefaultPageModel<SearchFood, KeyWordParams> {
    public SearchKeyModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    protected void refreshData(Subscriber<SearchFood> subscriber) {
        httpApiMethods.searchFoodByKeyWord(subscriber, param);
    }

    @Override
    protected void loadMoreData(Subscriber<SearchFood> subscriber) {
        // The page number is raised before the request, so from pageNo 1 the next call asks for
        // page 2; refreshData sends pageNo as it stands.
        ++param.pageNo;
        httpApiMethods.searchFoodByKeyWord(subscriber, param);
    }
}
