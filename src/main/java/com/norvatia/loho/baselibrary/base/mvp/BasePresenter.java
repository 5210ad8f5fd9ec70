/*
 * Base presenter holding a CompositeSubscription for Rx work; unsubscribe() cancels everything
 * added to it, and start2() does nothing here.
 */
package com.norvatia.loho.baselibrary.base.mvp;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements IBasePresenter{

    protected final String tag = getClass().getSimpleName();
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void start2() {

    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
