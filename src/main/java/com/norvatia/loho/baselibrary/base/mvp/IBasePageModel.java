/*
 * Contract for loading list data into a subscriber, optionally as load-more.
 */
package com.norvatia.loho.baselibrary.base.mvp;

import rx.Subscriber;

public interface IBasePageModel<T, D> {
    void loadList(Subscriber<T> subscriber, boolean loadMore, D data);

}
