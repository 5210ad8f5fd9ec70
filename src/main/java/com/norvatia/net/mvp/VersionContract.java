/*
 * Declares the roles for asking for the current software version by type; the model's subscriber
 * gets a whole VersionBean.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.VersionBean;

import rx.Subscriber;

public interface VersionContract {

    interface Model extends IBaseModel{
        void getCurrentVersion(Subscriber<VersionBean> s, String type);
    }

    interface Presenter extends IBasePresenter{
        void getCurrentVersion(String type);
    }

    interface View extends IBaseView{
        /**
         * Receives only the nested SoftwareVersion, not the whole VersionBean.
         */
        void onResult(VersionBean.SoftwareVersion softwareVersion);
    }
}
