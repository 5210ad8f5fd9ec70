package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.AreaBean;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Contract for choosing an area. The model loads a list of AreaBean and can filter a given list by
 * a key. The presenter searches the list the view returns from getListData and sends matches to
 * showSearchResult, separate from the full list sent to showResult.
 */
public interface ChooseAreaContract {

    interface Model extends IBaseModel {
        void getAreaList(Subscriber<ArrayList<AreaBean>> subscriber);

        /**
         * Filters the list passed in and makes no new fetch, so the caller supplies data that was
         * already loaded.
         */
        void searchKey(Subscriber<ArrayList<AreaBean>> subscriber, ArrayList<AreaBean> list, String key);
    }

    interface Presenter extends IBasePresenter {
        void getAreaList();

        void searchKey(String key);

    }

    interface View extends IBaseView {
        void showResult(ArrayList<AreaBean> list);

        void showSearchResult(ArrayList<AreaBean> list);

        /**
         * Gives the presenter the list currently shown, because searchKey takes only the key.
         */
        ArrayList<AreaBean> getListData();
    }
}
