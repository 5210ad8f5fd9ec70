/*
 * Lists past search keywords between a header with a clear icon and a footer with a clear button,
 * and reports taps and clears through OnItemClickListener. headerCount is 1, and the footer count
 * comes from the base adapter. While the list is empty, getItemCount returns only the header
 * count, so no footer row is shown and the header's bindData hides fl_root. Both clear actions
 * empty the list first and then call onClean.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractMultipleItemAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.net.bean.KeyListBean;

import java.util.ArrayList;

public class SearchHistoryAdapter extends
  BaseAbstractMultipleItemAdapter<KeyListBean.Data>
{
    /**
     * Receives keyword taps and clears. It must be set before either clear control is used,
     * because those handlers call it directly.
     */
    private OnItemClickListener listener;
    
    public SearchHistoryAdapter(final Context context)
    {
        super(context);
        headerCount = 1;
    }
    
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
    {
        return new HeadHolder(inflater.inflate(R.layout.item_search_head,
          parent,
          false), this);
    }
    
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent,
      int viewType)
    {
        return new ContentHolder(inflater.inflate(R.layout.item_search_content,
          parent,
          false), this);
    }
    
    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent)
    {
        return new BottomHolder(inflater.inflate(R.layout.item_search_bottom,
          parent,
          false), this);
    }
    
    public void setItems(ArrayList<KeyListBean.Data> data)
    {
        clearItems();
        // Rebinds the header at position 0 so it re-evaluates fl_root's visibility against the
        // list.
        notifyItemChanged(0);
        addItems(data);
    }
    
    @Override
    public int getItemCount()
    {
        // With no items only the header counts, so 0 items give 1 row. Otherwise the base
        // adapter's count is used.
        return items.size() == 0 ? headerCount : super.getItemCount();
    }
    
    @Override
    public void clearItems()
    {
        int len = items.size();
        if (len > 0)
        {
            items.clear();
            // Removes the items and the footer together. For example, 3 items with footerCount 1
            // remove 4 rows starting at position 1, which matches getItemCount dropping to just
            // the header.
            notifyItemRangeRemoved(headerCount, len + footerCount);
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
    
    public interface OnItemClickListener
    {
        void onKeyClick(String key);
        
        void onClean();
    }
    
    protected class HeadHolder extends BaseViewHolder<String>
    {
        private final SearchHistoryAdapter adapter;
        @BindView(R.id.fl_root)
        View mFlRoot;
        
        HeadHolder(final View itemView, SearchHistoryAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
        }
        
        @Override
        public void bindData(final String s)
        {
            // Hides fl_root while the list is empty, so the header row then shows no content.
            ViewHelper.setGone(mFlRoot, adapter.getItems().size() == 0);
        }
        
        @OnClick(R.id.iv_clear)
        void cleanHistory()
        {
            // Clearing before onClean means the listener sees an adapter that is already empty.
            adapter.clearItems();
            adapter.listener.onClean();
        }
    }
    
    static class ContentHolder extends BaseViewHolder<KeyListBean.Data>
    {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        private SearchHistoryAdapter adapter;
        /**
         * Remembered at bind time so a click reports the keyword of the row that is currently
         * shown.
         */
        private KeyListBean.Data data;
        
        ContentHolder(final View itemView, SearchHistoryAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
        }
        
        @Override
        public void bindData(final KeyListBean.Data s)
        {
            data = s;
            mTvName.setText(s.recipeName);
            ViewHelper.setGone(mTvBrand, !s.isBrand());
        }
        
        @OnClick(R.id.fl_root)
        void searchKey()
        {
            // Unlike the clear handlers, this checks for a missing listener, so without one a row
            // tap does nothing.
            if (adapter.listener != null)
            {
                adapter.listener.onKeyClick(data.recipeName);
            }
        }
    }
    
    protected class BottomHolder extends BaseViewHolder<String>
    {
        private final SearchHistoryAdapter adapter;
        
        BottomHolder(final View itemView, SearchHistoryAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
        }
        
        @Override
        public void bindData(final String s)
        {
        }
        
        @OnClick(R.id.tv_clean)
        void cleanHistory()
        {
            adapter.clearItems();
            adapter.listener.onClean();
        }
    }
}
