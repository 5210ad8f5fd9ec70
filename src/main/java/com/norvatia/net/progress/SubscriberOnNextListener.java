package com.norvatia.net.progress;

/**
 * ProgressSubscriber 的回调
 */
public interface SubscriberOnNextListener<T> {

    void onNext(T t);

    /**
     * Receives every error except network failures, which ProgressSubscriber reports itself.
     */
    void onError(Throwable e);
}
