/*
 * Lists food search results in a RecyclerView and shows a popup for a food when its row is tapped.
 * The constructor takes a selectedPosition, and every popup receives it along with the tapped
 * food's recipe id. onCreateViewHolder builds ListFoodHolder rows and passes the adapter in, so
 * each holder can reach the adapter's context and selectedPosition. bindData stores the food that
 * a later click uses and fills in the name, cover image and calorie line.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.widget.PopupWindowBuilder;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.SearchFood;

public class BrandShopAdapter extends BaseAbstractAdapter<SearchFood.Result> {
	/**
	 * Passed unchanged to every popup. The -1 initializer is always replaced by the constructor
	 * argument.
	 */
	private int selectedPosition = -1;

	public BrandShopAdapter(Context context,int selectedPosition) {
		super(context);
		this.selectedPosition = selectedPosition;
	}

	static class BrandShopHolder extends BaseViewHolder <SearchFood.Result > {

		@BindView(R.id.iv_img)
		RatioImageView mIvImg;
		@BindView(R.id.tv_name)
		TextView mTvName;
		@BindView(R.id.tv_detail)
		TextView mTvDetail;
		private SearchFood.Result food;
		BrandShopAdapter adapter;
		BrandShopHolder(View view ,BrandShopAdapter adapter) {
			super(view);
			this.adapter = adapter;
		}

		@Override
		public void bindData(SearchFood.Result food) {
			this.food = food;
			mTvName.setText(food.recipeName);
			// Shows the raw calories, a slash and the unit with no spaces. For example, 120
			// calories with unit "g" gives "120/g".
			mTvDetail.setText(String.valueOf(food.recipeCalories) + "/" + food.basicUnit);
			ImageDisplayHelper.displayImage(this.food.recipeCover, R.mipmap.ic_loading, mIvImg);
		}

		@OnClick(R.id.ll_root)
		void chooseItem(){
			// The adapter's context is cast to Activity, so a non-Activity context throws
			// ClassCastException here. The food used is the one stored by the most recent
			// bindData.
			PopupWindowBuilder
					.builder((Activity) adapter.context)
					.show(food.recipeId,adapter.selectedPosition);
		}
	}

	static class ListFoodHolder extends BaseViewHolder <SearchFood.Result > {

		@BindView(R.id.iv_pic)
		ImageView mIvPic;
		@BindView(R.id.tv_title)
		TextView mTvTitle;
		@BindView(R.id.tv_detail)
		TextView mTvDetail;
		BrandShopAdapter adapter;
		private SearchFood.Result food;
		ListFoodHolder(View view ,BrandShopAdapter adapter) {
			super(view);
			this.adapter = adapter;
		}

		@Override
		public void bindData(SearchFood.Result food) {
			this.food = food;
			mTvTitle.setText(food.recipeName);
			ImageDisplayHelper.displayImage(this.food.recipeCover, R.mipmap.ic_loading, mIvPic);
			// Unlike the other holder, this uses getCaloriesText() and puts spaces around the
			// slash, giving "<calories text> / <unit>".
			mTvDetail.setText(food.getCaloriesText() + (" / ") + food.basicUnit);
		}

		@OnClick(R.id.ll_root)
		void chooseItem(){
			PopupWindowBuilder
					.builder((Activity) adapter.context)
					.show(food.recipeId,adapter.selectedPosition);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type gets a ListFoodHolder, and viewType is ignored. The row is inflated with
		// attachToRoot false, so the RecyclerView attaches it while the parent still supplies its
		// layout params.
		return new ListFoodHolder(inflater.inflate(R.layout.item_list_food, parent, false),this);
	}
}
