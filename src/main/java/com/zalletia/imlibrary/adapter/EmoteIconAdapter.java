/*
 * Shows emote names as mipmap images and reports a tap to an OnEmoteClickListener as the name
 * wrapped in "[:" and ":]". Each holder keeps its adapter so it can reach the context for resource
 * lookup, the item list and the listener.
 */
package com.zalletia.imlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.StringHelper;

/**
 * desc: im, 表情适配器
 */

public class EmoteIconAdapter extends BaseAbstractAdapter<String> {

    /**
     * Null until set, and while it is null, taps are ignored.
     */
    private OnEmoteClickListener clickListener;

    public EmoteIconAdapter(Context context) {
        super(context);
    }

    public void setOnEmoteClickListener(OnEmoteClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressionItemViewHolder(inflater.inflate(R.layout.item_emote, parent, false), this);
    }

    static class ExpressionItemViewHolder extends BaseViewHolder<String> {

        @BindView(R2.id.iv_expression)
        ImageView mIvExpression;
        EmoteIconAdapter adapter;

        ExpressionItemViewHolder(View itemView, EmoteIconAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(String data) {
            // A null or empty name skips the lookup and leaves the ImageView unchanged.
            if(StringHelper.isNotEmpty(data)){
                // Looks the name up as a mipmap in the app's own package; getIdentifier returns 0
                // when no such resource exists.
                int id = adapter.getContext().getResources().getIdentifier(data, "mipmap", adapter.getContext().getPackageName());
                mIvExpression.setImageResource(id);
            }
        }

        @OnClick(R2.id.iv_expression)
        void onExpressionSend() {
            // Reads the item at the holder's current layout position instead of a value saved
            // during bindData.
            final String data = adapter.getItem(getLayoutPosition());
            if (adapter.clickListener != null && StringHelper.isNotEmpty(data)) {
                // Wraps the name as a tag; for example, "smile" is sent as "[:smile:]".
                adapter.clickListener.onEmoteClick("[:"+data+":]");
            }
        }
    }

    public interface OnEmoteClickListener {
        void onEmoteClick(String expression);
    }
}
