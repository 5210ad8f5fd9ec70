package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.SearchFood;

/**
 * Contract for a brand food list. getList and getMoreList report to separate callbacks, both
 * carrying SearchFood, so the view can tell a fresh list from a further page.
 */
public interface BrandListContract {

	interface Presenter extends IBasePresenter {
		void getList();

		void getMoreList();
	}

	interface View extends IBaseView {
		void onSearchResult(SearchFood result);

		void onSearchMoreResult(SearchFood result);
	}
}
