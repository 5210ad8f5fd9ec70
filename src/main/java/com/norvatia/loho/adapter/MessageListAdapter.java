/*
 * Lists message summaries, one row per MessageListBean.Result, each shown by a MessageHolder.
 * Binding puts the title, a color that depends on read state, the meal time and a cover picture
 * into the row. A tap on the row posts a ReadMessageEvent and then opens MessageDetailActivity for
 * that message's msgId.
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
import com.norvatia.loho.event.ReadMessageEvent;
import com.norvatia.loho.ui.activity.MessageDetailActivity;
import com.norvatia.net.bean.MessageListBean;

import org.greenrobot.eventbus.EventBus;

public class MessageListAdapter extends BaseAbstractAdapter<MessageListBean.Result> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout and holder, and viewType is not consulted.
        return new MessageHolder(inflater.inflate(R.layout.item_message, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = holder;
        if (viewHolder instanceof MessageHolder)
            ((MessageHolder) holder).bindData(items.get(position));
    }

    static class MessageHolder extends BaseViewHolder<MessageListBean.Result> {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        MessageListAdapter adapter;

        private MessageListBean.Result result;

        MessageHolder(View view, MessageListAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(MessageListBean.Result data) {
            this.result = data;
            mTvTitle.setText(data.title);
            // The color is set on every bind because a recycled row otherwise keeps the color of
            // the item it last showed.
            mTvTitle.setTextColor(adapter.context.getResources().getColor(data.isRead() ? R.color.theme_third_text : R.color.theme_primary_text));
            // data.extra must be non-null, since both the time and the picture read from it.
            mTvTime.setText(data.extra.getMealDate("MM-dd HH:mm"));
            ImageDisplayHelper.displayImage(result.extra.recipeCover, R.mipmap.ic_loading, mIvPic);
        }

        @OnClick(R.id.ll_root)
        void chooseItem() {
            // The event is posted before the detail screen starts and carries no id, so
            // subscribers learn only that some message was opened.
            EventBus.getDefault().post(new ReadMessageEvent());
            MessageDetailActivity.start(adapter.context, result.msgId);
        }
    }

}
