/*
 * Shows rows of the item_body_details layout. Each holder keeps a reference to the adapter, and
 * bindData leaves the row as it was inflated.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;

public class BodyDetailsAdapter extends BaseAbstractAdapter {
    public BodyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyDetailsHolder(inflater.inflate(R.layout.item_body_details, parent, false),this);
    }

    @Override
    public int getItemCount() {
        // The count is independent of items, so 20 rows are created even when the list is empty.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        // Defers entirely to the base adapter's lookup.
        return super.getItem(position);
    }

    public static class BodyDetailsHolder extends BaseViewHolder {
        BodyDetailsAdapter adapter;
        public BodyDetailsHolder(View itemView,BodyDetailsAdapter adapter) {
            super(itemView);
            this.adapter=adapter;
        }

        @Override
        public void bindData(Object data) {

        }
    }
}
