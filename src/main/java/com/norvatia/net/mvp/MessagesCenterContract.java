/*
 * Connects a message center view to two calls: fetching the unread count as an UnReadMsgBean and
 * marking all messages read. Presenter and model take the same BaseParams, so the presenter can
 * hand them straight on with an rx Subscriber. The read-all call yields an untyped Object, and
 * onWholeReadResult takes no argument.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface MessagesCenterContract {

    interface View extends IBaseView {

        void onMsgNumResult(UnReadMsgBean bean);

        void onWholeReadResult();
    }

    interface Presenter extends IBasePresenter {

        void getUnreadMsgNum(BaseParams param);

        void setWholeRead(BaseParams param);
    }

    interface Model extends IBaseModel {

        void getUnreadMsgNum(Subscriber<UnReadMsgBean> subscriber, BaseParams param);

        void setWholeRead(Subscriber<Object> subscriber, BaseParams param);
    }
}
