/*
 * Shows collected articles in a list whose rows can be swiped. Every row gets a right-hand swipe
 * menu with one delete item. Choosing it closes the menu and hands the row's ArticleInfo to the
 * registered OnDeleteListener, which decides what removal means. Row views come from
 * item_collection and are wrapped in CollectionHolder. The holder fills in name, introduction,
 * month-day date, like count and cover, and opens ArticleDetailActivity when tapped.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.ArticleDetailActivity;
import com.norvatia.loho.ui.widget.swipe.Closeable;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuItem;
import com.norvatia.net.bean.CollectionInfo;

public class CollectionAdapter extends BaseSwipeAdapter <CollectionInfo.ArticleInfo> {

	/**
	 * Optional. While it is null, choosing delete only closes the menu.
	 */
	public OnDeleteListener deleteListener;

	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public CollectionAdapter(Context context) {
		super(context);
	}

	@Override
	protected SwipeMenuCreator createMenuCreator() {
		return new SwipeMenuCreator() {
			@Override
			public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
				// The item width comes from a dimension resource, already converted to pixels.
				int width = context.getResources().getDimensionPixelSize(R.dimen.kdx_view_swipe_width);
				SwipeMenuItem deleteItem = new SwipeMenuItem(context)
						.setBackgroundDrawable(R.drawable.selector_red)
						.setText("删除")
						.setTextColor(Color.WHITE)
						.setWidth((int) width)
						.setHeight(-1);
				// The delete item is the only one added to the right menu, so its menuPosition is
				// 0.
				rightMenu.addMenuItem(deleteItem);
			}
		};
	}

	@Override
	protected OnSwipeMenuItemClickListener createMenuItemClickListener() {
		return new OnSwipeMenuItemClickListener() {
			@Override
			public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
				// The menu closes first, for any item and any direction, so the row slides back
				// even when nothing else follows.
				closeable.smoothCloseMenu();
				// delete item of the right-hand menu
				if (direction == -1 && menuPosition == 0) {
					// The adapter does not remove the item itself. It reads items at
					// adapterPosition at click time and leaves the list unchanged.
					if (deleteListener != null)
						deleteListener.onDelete(items.get(adapterPosition));
				}
			}
		};
	}

	@Override
	protected View createContentView(ViewGroup parent, int viewType) {
		return inflater.inflate(R.layout.item_collection,parent,false);
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
		// The adapter is passed in so the holder can use its context to open the detail screen.
		return new CollectionHolder(view,this);
	}

	static class CollectionHolder extends BaseViewHolder <CollectionInfo.ArticleInfo> {
		CollectionAdapter adapter;
		@BindView(R.id.tv_material_name)
		TextView mTvMaterialName;
		@BindView(R.id.tv_article_intro)
		TextView mTvArticleIntro;
		@BindView(R.id.tv_create_time)
		TextView mTvCreateTime;
		@BindView(R.id.tv_like_num)
		TextView mTvLikeNum;
		@BindView(R.id.iv_article_cover)
		ImageView mIvArticleCover;
		private CollectionInfo.ArticleInfo article;

		public CollectionHolder(View view,CollectionAdapter adapter) {
			super(view);
			this.adapter = adapter;
		}

		@Override
		public void bindData(CollectionInfo.ArticleInfo article) {
			this.article = article;
			// trim() is applied to materialName only, so a null name throws here while the other
			// fields are shown as given.
			mTvMaterialName.setText(article.materialName.trim());
			mTvArticleIntro.setText(article.articleIntroduction);
			// Shows only the month and day of createTime.
			mTvCreateTime.setText(DateHelper.format(article.createTime,"MM月dd日"));
			// Concatenating with an empty string turns the count into a String, so setText treats
			// it as text instead of a resource id.
			mTvLikeNum.setText(""+article.likeNum);
			ImageDisplayHelper.displayImage(article.articleCoverUrl, R.mipmap.ic_loading, mIvArticleCover);

		}

		@OnClick(R.id.ll_collect_item)
		void goArticleDetail() {
			// The detail screen receives materialId converted to its String form.
			ArticleDetailActivity.start(adapter.context,String.valueOf(article.materialId));
		}
	}

	/**
	 * Receives the article whose delete menu item was chosen.
	 */
	public interface OnDeleteListener {
		void onDelete(CollectionInfo.ArticleInfo article);
	}
}
