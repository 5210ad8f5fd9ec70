/*
 * Paged drink-list model. Both of its methods request getDrinkList using the inherited pageNo,
 * pageSize and param fields: one restarts the paging and the other moves to the next page.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.DrinkListBean;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class DrinkListModel2 extends BaseDefaultPageModel<DrinkListBean, BaseParams> {

    public DrinkListModel2(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    protected void refreshData(Subscriber<DrinkListBean> subscriber) {
        // The reset comes before the request, so a refresh always asks for page 1.
        pageNo = 1;
        httpApiMethods.getDrinkList(subscriber, pageNo, pageSize, param);

    }

    @Override
    protected void loadMoreData(Subscriber<DrinkListBean> subscriber) {
        // The increment comes before the request, so after a refresh at page 1 the next load asks
        // for page 2, then 3.
        pageNo++;
        httpApiMethods.getDrinkList(subscriber, pageNo, pageSize, param);

    }

}
