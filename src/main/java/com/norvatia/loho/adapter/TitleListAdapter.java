/*
 * Shows a list of type titles in a RecyclerView in which at most one row is highlighted, tracked
 * by the adapter's selectedPosition. When a holder binds, it reads that position to pick the
 * highlighted or plain style. A tap on a different row reports its name and typeId to the
 * listener, moves the selection, and rebinds the old row and the new row.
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
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.net.bean.SearchFood;

public class TitleListAdapter extends BaseAbstractAdapter<SearchFood.TitleList> {
    private OnItemClickListener onItemClickListener;

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectedPosition = 0;

    public TitleListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleListHolder(inflater.inflate(R.layout.item_title, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only TitleListHolder rows are bound; any other holder type is left as it is.
        if (holder instanceof TitleListHolder) {
            ((TitleListHolder) holder).bindData(items.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TitleListHolder extends BaseViewHolder<SearchFood.TitleList> {
        @BindView(R.id.textView)
        TextView mTextView;
        private SearchFood.TitleList item;

        TitleListAdapter adapter;

        TitleListHolder(View itemView, TitleListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(SearchFood.TitleList result) {
            this.item = result;
            mTextView.setText(item.typeName);
            //处理选中状态
            if (adapter.selectedPosition == getLayoutPosition()) {
                mTextView.setBackgroundResource(R.drawable.shape_radius_primary);
                mTextView.setTextColor(adapter.context.getResources().getColor(R.color.white));
            } else {
                // The background and colour are reset every time, because a recycled view may
                // still carry the highlight from another row.
                mTextView.setBackground(null);
                mTextView.setTextColor(adapter.context.getResources().getColor(R.color.theme_primary_text));
            }
        }

        @OnClick(R.id.fl_item)
        void chooseItem() {
            // Nothing happens when no listener is set or when the tapped row is already selected,
            // so tapping the current title again fires no callback.
            if (adapter.onItemClickListener != null && getLayoutPosition() != adapter.selectedPosition) {
                int lastSelectPosition = adapter.selectedPosition;
                int newSelectPosition = getLayoutPosition();
                // The listener gets the trimmed visible text and the item's typeId before
                // selectedPosition changes.
                adapter.onItemClickListener.onItemClick(mTextView.getText().toString().trim(), item.typeId);
                adapter.selectedPosition = newSelectPosition;
                // Both rows are rebound: the new one gains the highlight and the old one loses it.
                // For example, moving from 0 to 3 notifies row 3 and then row 0.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.notifyItemChanged(lastSelectPosition);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name, int typeId);
    }
}
