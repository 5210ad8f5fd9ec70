/*
 * Ties a message detail view to a presenter that loads one message by id and also runs a food
 * search with paging. Only the detail load has a model method, which delivers a MessageDetailBean
 * to its rx Subscriber.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.MessageDetailBean;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface MessageDetailContract {

    interface View extends IBaseView {
        void onGetResult(MessageDetailBean bean);

        void showSearchResult(SearchFood list);

        void showSearchMoreResult(SearchFood list);
    }

    interface Presenter extends IBasePresenter {

        void getDetailByMsgId(int nMsgId);

        void searchResult(String params);

        /**
         * Carries no query, so it relies on state the presenter kept from an earlier searchResult
         * call.
         */
        void searchMoreResult();
    }


    interface Model extends IBaseModel {

        void getDetailByMsgId(Subscriber<MessageDetailBean> subscriber, int nMsgID, BaseParams param);
    }
}
