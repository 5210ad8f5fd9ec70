/*
 * Drives a food search screen with keyword suggestions and a stored search history. The presenter
 * runs searches and paging and asks Model for keyword lists through an rx Subscriber. It uses
 * HistoryModel, which returns a KeyListBean directly rather than through a Subscriber, to read,
 * add to and clear the history.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.KeyListBean;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.params.KeyListParams;

import rx.Subscriber;

public interface SearchKeyContract {

    interface View extends IBaseView {

        void showSearchResult(SearchFood list);

        void showSearchMoreResult(SearchFood list);

        void showSearchKeyList(KeyListBean bean);

        void showSearchHistory(KeyListBean bean);
    }

    interface Presenter extends IBasePresenter {

        void searchResult(String keyWords);

        void searchMoreResult();

        void searchKeyList(String keyWords);

        void searchHistory();

        /**
         * Takes a plain keyword, while HistoryModel.putOne stores a KeyListBean.Data, so the
         * presenter must wrap the keyword before storing it.
         */
        void addOneSearchHistory(String keyWords);

        void cleanHistory();
    }

    interface Model extends IBaseModel {

        void searchKeyWords(Subscriber<KeyListBean> subscriber, KeyListParams params);
    }

    interface HistoryModel extends IBaseModel {

        KeyListBean getSearchHistory();

        void putOne(KeyListBean.Data data);

        void removeAll();
    }
}
