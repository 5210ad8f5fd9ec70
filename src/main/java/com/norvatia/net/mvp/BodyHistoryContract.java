package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.HealthInfo;
import com.norvatia.net.params.BaseParams;

/**
 * Contract for a paged body history list. refresh and loadMore drive the pages, results arrive as
 * HealthInfo through onSuccess, and delBodyInfo removes one entry using the same time and dataId
 * key as BodyBasicDataContract.
 */
public interface BodyHistoryContract {

    interface Presenter extends IBasePresenter{
        void refresh();

        void loadMore();

        void delBodyInfo(long time, int dataId, BaseParams params);
    }

    interface View extends IBaseView{
        void onSuccess(HealthInfo data);

        /**
         * Carries no detail about the failure.
         */
        void onLoadError();

        void onDeleteResult();
    }
}
