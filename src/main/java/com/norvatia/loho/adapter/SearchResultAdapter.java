/*
 * Shows food search results with a single row type and decides what a tap opens. Each row shows a
 * cover image and a title, plus either a brand label with an arrow or a calories-per-unit detail
 * line, depending on isBrand. A tap first reports the name to the optional listener. It then opens
 * the brand detail screen for brand results or a popup for other results, both keyed by recipeId.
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
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.BrandDetailActivity;
import com.norvatia.loho.ui.widget.PopupWindowBuilder;
import com.norvatia.net.bean.SearchFood;

public class SearchResultAdapter extends BaseAbstractAdapter<SearchFood.Result>
{
    /**
     * Optional, because row taps still navigate when it is null.
     */
    private OnItemClickListener listener;
    
    public SearchResultAdapter(Context context)
    {
        super(context);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType)
    {
        return new FoodHolder(inflater.inflate(R.layout.item_search_result,
          parent,
          false), this);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
    
    public interface OnItemClickListener
    {
        void onItemClick(String key);
    }
    
    public static class FoodHolder extends BaseViewHolder<SearchFood.Result>
    {
        private final SearchResultAdapter adapter;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;
        @BindView(R.id.iv_next)
        ImageView mIvNext;
        
        /**
         * The result last bound to this holder, which chooseItem reads on click.
         */
        private SearchFood.Result item;
        
        public FoodHolder(View itemView, SearchResultAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
        }
        
        @Override
        public void bindData(SearchFood.Result result)
        {
            item = result;
            ImageDisplayHelper.displayImage(result.recipeCover,
              R.mipmap.ic_loading,
              mIvPic);
            mTvTitle.setText(result.recipeName);
            // The detail reads as the calories text, a slash and then the unit: for example, 120
            // and 100g give "120 / 100g".
            mTvDetail.setText(result.getCaloriesText() + " / "
              + result.basicUnit);
            
            // The same isBrand flag drives all three calls, and the detail text gets the opposite
            // flag to the brand label and the arrow.
            ViewHelper.setGone(mTvBrand, !result.isBrand());
            ViewHelper.setGone(mIvNext, !result.isBrand());
            ViewHelper.setGone(mTvDetail, result.isBrand());
        }
        
        @OnClick(R.id.ll_root)
        void chooseItem()
        {
            if (adapter.listener != null)
            {
                adapter.listener.onItemClick(item.recipeName);
            }
            if (item.isBrand())
            {
                // 品牌菜单
                BrandDetailActivity.start(adapter.context,
                  item.recipeId,
                  item.recipeName,
                  item.recipeBanner,
                  item.recipeCover);
            }
            else
            {
                // The context is cast to Activity for the popup, so this branch requires an
                // adapter built with an Activity.
                PopupWindowBuilder.builder((Activity)adapter.context).show(item.recipeId);
            }
        }
    }
}
