package com.norvatia.net.mvp;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for a food detail screen. The presenter takes an int foodId and a Context, the model
 * fetches FoodDetail with base params, and showResult displays it.
 */
public interface FoodDetailContract {

	interface Model extends IBaseModel {
		void getFoodDetail(Subscriber<FoodDetail> subscriber, int foodId, BaseParams params);
	}

	interface Presenter extends IBasePresenter {
		/**
		 * The Context is passed here rather than to the model, so the presenter uses it on its own
		 * side.
		 */
		void getFoodDetail(int foodId,Context context);
	}

	interface View extends IBaseView {
		void showResult(FoodDetail foodDetail);
	}
}
