/*
 * Shows SearchFood.Brand items as grid cells, each with a cover image and a name. Tapping a cell
 * opens the brand detail screen with the brand's id, name, banner and cover. The adapter creates a
 * BrandGridHolder for each cell and passes it the item at the bound position. The holder keeps
 * that brand so its click handler knows which one to open.
 */
package com.norvatia.loho.adapter;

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
import com.norvatia.loho.ui.activity.BrandDetailActivity;
import com.norvatia.net.bean.SearchFood;

/**
 * 品牌分类
 */

public class BrandGridAdapter extends BaseAbstractAdapter<SearchFood.Brand> {

    public BrandGridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandGridHolder(inflater.inflate(R.layout.item_brand_grid, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof BrandGridHolder) {
            ((BrandGridHolder)holder).bindData(this.items.get(position));
        }
    }

    static class BrandGridHolder extends BaseViewHolder<SearchFood.Brand> {
        @BindView(R.id.iv_img)       ImageView mIvImg;
        @BindView(R.id.tv_name)      TextView  mTvName;
        private SearchFood.Brand brand;
        BrandGridAdapter adapter;

        /**
         * The holder keeps the adapter so it can borrow its context when starting the detail
         * activity.
         */
        BrandGridHolder(View view, BrandGridAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @OnClick(R.id.ll_root)
        void enterBrandDetail(){
            BrandDetailActivity.start(adapter.context,brand.brandId,brand.brandName,brand.brandBanner,brand.brandCover);
        }

        @Override
        public void bindData(SearchFood.Brand brand) {
            this.brand = brand;
            this.mTvName.setText(brand.brandName);
            // The cover is loaded with the ic_loading mipmap passed as its fallback image.
            ImageDisplayHelper.displayImage(this.brand.brandCover,R.mipmap.ic_loading,this.mIvImg);
        }
    }
}
