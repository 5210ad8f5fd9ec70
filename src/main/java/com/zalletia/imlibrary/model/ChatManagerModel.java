/*
 * Sends one message through the SDK chat manager on an io thread and reports it back to the
 * subscriber on the main thread.
 */
package com.zalletia.imlibrary.model;

import com.zalletia.imlibrary.contract.ChatManagerContract;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatManagerModel implements ChatManagerContract.Model {

    @Override
    public void sendMessage(Subscriber<EMMessage> subscriber, final EMMessage message) {
        Observable.create(new Observable.OnSubscribe<EMMessage>() {
            @Override
            public void call(Subscriber<? super EMMessage> subscriber) {
                doSend(subscriber);
            }

            public void doSend(Subscriber<? super EMMessage> subscriber) {
                // onNext fires as soon as the SDK sendMessage call returns; this code waits for no
                // delivery callback, so the message is reported before any send result is known.
                EMClient.getInstance().chatManager().sendMessage(message);
                subscriber.onNext(message);
                subscriber.onCompleted();
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
