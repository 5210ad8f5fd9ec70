/*
 * An MVP contract for paging through a conversation's messages, where the view shows each page and
 * learns whether it was a refresh.
 */
package com.zalletia.imlibrary.contract;

import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.base.mvp.IBasePageModel;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;

import java.util.List;

public interface ChatMessageContract {

    interface Presenter {

        void loadMore();

        void refresh();
    }

    interface View extends IBaseView {

        String getChatId();

        void setChatName(String chatName);

        void showMessages(List<EMMessage> messages, boolean isRefresh);

        String getInputText();
    }

    /**
     * A page model whose result is a message list and whose String key is the last message id, as
     * ChatMessageModel.loadList uses it.
     */
    interface Model extends IBasePageModel<List<EMMessage>, String> {

    }

}
