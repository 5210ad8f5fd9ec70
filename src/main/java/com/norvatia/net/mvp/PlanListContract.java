/*
 * Pairs a plan list view with a presenter that refreshes or loads more. Both paths report through
 * onSuccess or onLoadError with no flag, so the view cannot tell which call a result answers.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PlansList;

public interface PlanListContract {

    interface View extends IBaseView {

        void onSuccess(PlansList plansList);

        void onLoadError();
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void loadMore();
    }
}
