package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.CollectionInfo;
import com.norvatia.net.params.BaseParams;

/**
 * Contract for a paged list of collected items. refresh and loadMore fill the list through
 * onSuccess, and pressCollect sends a collect request for one entry, which the view learns about
 * through onCancelResult.
 */
public interface CollectionContract {

    interface Presenter extends IBasePresenter{
        void refresh();

        void loadMore();

        /**
         * Identifies the item by entityId and source, the same pair the article like call uses.
         */
        void pressCollect(String entityId, String source, BaseParams params);
    }

    interface View extends IBaseView{
        void onLoadError();

        void onSuccess(CollectionInfo data);

        void onCancelResult();
    }
}
