package com.norvatia.loho.baselibrary.base.mvp;

public interface IBasePresenter {

    void start2();

    /**
     * BasePresenter implements this by calling unsubscribe() on its CompositeSubscription.
     */
    void unsubscribe();
}
