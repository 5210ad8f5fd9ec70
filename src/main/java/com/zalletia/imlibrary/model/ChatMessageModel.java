/*
 * Loads one conversation's messages from the SDK's local database in pages of pageSize on an io
 * thread and delivers each page on the main thread. The conversation is looked up once, in the
 * constructor, and every later load reads from it. A refresh starts a new page, while loading more
 * continues from the id of the last message shown.
 */
package com.zalletia.imlibrary.model;

import com.zalletia.imlibrary.contract.ChatMessageContract;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatMessageModel implements ChatMessageContract.Model {

    /**
     * The number of messages requested for each page.
     */
    public int pageSize = 20;
    public String chatId;
    private final EMConversation conversation;
    private boolean loadingMore;

    @Override
    public void loadList(Subscriber subscriber, boolean isRefresh, String lastMsgId) {
        loadMessages(subscriber, isRefresh, lastMsgId);
    }

    public ChatMessageModel(String chatId) {
        this.chatId = chatId;
        // Fetched only once, so the model keeps this conversation for its whole life; it may be
        // null, and loadMessages handles that.
        conversation = EMClient.getInstance().chatManager().getConversation(chatId);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void loadMessages(Subscriber<List<EMMessage>> subscriber, final boolean isRefresh, final String lastMsgId) {
        loadingMore = isRefresh;
        Observable.create(new Observable.OnSubscribe<List<EMMessage>>() {

            @Override
            public void call(Subscriber<? super List<EMMessage>> subscriber) {
                subscribeMessages(subscriber);
            }

            public void subscribeMessages(Subscriber<? super List<EMMessage>> subscriber) {
                // A refresh ignores lastMsgId; paging asks the database for up to pageSize
                // messages starting from lastMsgId.
                List<EMMessage> messageList = conversation != null ?
                        (isRefresh ? conversation.loadMoreMsgFromDB("", pageSize) : conversation.loadMoreMsgFromDB(lastMsgId, pageSize)) : null;
                // When no conversation was found, this emits null instead of an empty list, so
                // subscribers must allow a null page.
                subscriber.onNext(messageList);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
