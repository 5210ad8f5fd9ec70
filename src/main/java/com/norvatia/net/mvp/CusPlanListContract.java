package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PlansList;

/**
 * Contract for a paged plan list filtered by a type string. refresh and loadMore each take the
 * type, and results arrive as PlansList.
 */
public interface CusPlanListContract {

    interface Presenter extends IBasePresenter{
        void refresh(String type);

        /**
         * The type is passed again on each page, so it must match the one used for the refresh.
         */
        void loadMore(String type);
    }

    interface View extends IBaseView {
        void onSuccess(PlansList data);

        void onLoadError();
    }
}
