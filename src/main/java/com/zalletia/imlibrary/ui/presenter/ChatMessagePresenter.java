/*
 * Loads the message history of the view's chat through a model bound to that chat id and hands
 * each list to the view. refresh asks for a fresh page and loadMore for an older one. Each fetch
 * clears the earlier subscriptions first, then adds its own subscriber.
 */
package com.zalletia.imlibrary.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.imlibrary.contract.ChatMessageContract;
import com.zalletia.imlibrary.model.ChatMessageModel;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;

import java.util.List;

import rx.Subscriber;

public class ChatMessagePresenter extends BasePresenter implements ChatMessageContract.Presenter {

    @NonNull
    private final ChatMessageContract.View view;
    private ChatMessageModel model;

    public ChatMessagePresenter(@NonNull ChatMessageContract.View view) {
        this.view = view;
        model = new ChatMessageModel(view.getChatId());
    }

    @Override
    public void loadMore() {
        fetchMessages(true);
    }

    @Override
    public void refresh() {
        fetchMessages(false);
    }

    private void fetchMessages(boolean more) {
        subscriptions.clear();

        Subscriber subscriber = new Subscriber<List<EMMessage>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the error message is shown in the place of the chat name.
                view.setChatName(e.getMessage());
            }

            @Override
            public void onNext(List<EMMessage> messages) {
                deliverMessages(messages);
            }

            public void deliverMessages(List<EMMessage> messages) {
                view.showMessages(messages, model.isLoadingMore());
            }
        };
        // The current input text is passed with the paging flag; isLoadingMore is read from the
        // model only when results arrive.
        model.loadMessages(subscriber, more, view.getInputText());
        subscriptions.add(subscriber);
    }
}
