/*
 * Loads the search words for the search page. The caller's KeyListParams go to
 * HttpApiMethods.searchKeyWords, and the KeyListBean result goes to the Subscriber.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.KeyListBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.SearchKeyContract;
import com.norvatia.net.params.KeyListParams;

import rx.Subscriber;

/**
 * @desc : 在搜素页面中加载搜索词 Model
 */

public class KeyListModel extends BaseModel implements SearchKeyContract.Model {
    public KeyListModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void searchKeyWords(Subscriber<KeyListBean> subscriber, KeyListParams params) {
        // Whatever the search parameters are, they are built by the caller; this method only
        // forwards them.
        httpApiMethods.searchKeyWords(subscriber, params);
    }
}
