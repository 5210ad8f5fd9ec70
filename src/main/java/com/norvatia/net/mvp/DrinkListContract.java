package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.DrinkListBean;

/**
 * Contract for a paged drink list. getDrinkList and getMore both end in onGetList, and its isMore
 * flag tells the view whether to replace or extend what it shows.
 */
public interface DrinkListContract {

    interface Presenter extends IBasePresenter{
        void getDrinkList();

        void getMore();
    }

    interface View extends IBaseView{
        void onGetList(DrinkListBean drinkListBean, boolean isMore);
    }
}
