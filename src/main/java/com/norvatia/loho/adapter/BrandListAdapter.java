/*
 * Lists brands under sticky section headers keyed by each brand's first letter, with a cover
 * picture and a name in every row. getSectionTitle maps a row position to its header text.
 * BrandHolder displays the brand it was last bound to, and a tap opens that brand's detail screen.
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
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.BrandDetailActivity;
import com.norvatia.net.bean.SearchFood;

/**
 * 品牌列表适配器
 */

public class BrandListAdapter extends StickyViewAdapter<SearchFood.Brand> {

    public BrandListAdapter(Context context) {
        super(context);
    }

    @Override
    public String getSectionTitle(int position) {
        // brandFirstLetter must be non-empty, because isNonLetter reads its first character. "B"
        // gives "B", and "b" stays "b" because case is not folded. "7" or any character outside
        // ASCII letters gives "#".
        String head = items.get(position).brandFirstLetter;
        return isNonLetter(head) ? "#" : head;
    }

    private boolean isNonLetter(String title) {
        char i = title.charAt(0);
        return !((i >= 'A' && i <= 'Z') || (i >= 'a' && i <= 'z'));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(inflater.inflate(R.layout.item_brand, parent, false),this);
    }

    public static class BrandHolder extends BaseViewHolder<SearchFood.Brand> {
        @BindView(R.id.tv_title)       TextView  mTvTitle;
        @BindView(R.id.iv_pic)         ImageView mIvPic;
        private BrandListAdapter adapter;
        private SearchFood.Brand brand;

        /**
         * The holder keeps the adapter so it can use its context when starting the detail
         * activity.
         */
        public BrandHolder(View view,BrandListAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(SearchFood.Brand data) {
            this.brand = data;
            mTvTitle.setText(this.brand.brandName);
            ImageDisplayHelper.displayImage(this.brand.brandCover,R.mipmap.ic_loading,this.mIvPic);
        }

        @OnClick(R.id.ll_root)
        void chooseBrand(){
            BrandDetailActivity.start(adapter.context,brand.brandId,brand.brandName,brand.brandBanner,brand.brandCover);
        }
    }
}
