/*
 * Pairs a message list view with a presenter that loads a first page and further pages. Both reach
 * the same onSuccessResult, told apart only by its isAddMore flag.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.MessageListBean;

public interface MessageListContract {

    interface View extends IBaseView {

        void onSuccessResult(MessageListBean bean, boolean isAddMore);
    }

    interface Presenter extends IBasePresenter {
        void getMessages();

        void getMessagesMore();
    }
}
