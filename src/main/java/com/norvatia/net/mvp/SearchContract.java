/*
 * Searches a food list by type and pages through more results. getMoreList takes no type, so the
 * presenter must remember the one given to getList.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.SearchFood;

public interface SearchContract {

    interface View extends IBaseView {

        void onSearchResult(SearchFood list);

        void onSearchMoreResult(SearchFood list);
    }

    interface Presenter extends IBasePresenter {

        void getList(int foodListType);

        void getMoreList();

    }
}
