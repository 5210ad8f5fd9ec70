/*
 * Shows message items in a swipeable RecyclerView. Each row inflates item_message and is held by a
 * MessageHolder, which draws the title, read state, time and cover, and opens the message detail
 * on tap. A right-side swipe menu carries one delete button; tapping it closes the menu and
 * removes that row from the shared items list. The holder keeps a reference back to the adapter to
 * reach its context.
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
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.MessageDetailActivity;
import com.norvatia.loho.ui.widget.swipe.Closeable;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuItem;
import com.norvatia.net.bean.MessageListBean;

public class TestSwipeAdapter extends BaseSwipeAdapter<MessageListBean.Result> {

    public TestSwipeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // passed only so the layout params resolve.
        return inflater.inflate(R.layout.item_message, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View contentView, int viewType) {
        return new MessageHolder(contentView, this);
    }

    @Override
    protected SwipeMenuCreator createMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The button width is read in pixels from a dimension resource, and its height
                // fills the row.
                int width = context.getResources().getDimensionPixelSize(R.dimen.kdx_view_swipe_width);
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackgroundDrawable(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        };
    }

    @Override
    protected OnSwipeMenuItemClickListener createMenuItemClickListener() {
        return new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int position, int direction) {
                // The menu is closed whichever button was hit, before any removal happens.
                closeable.smoothCloseMenu();// 关闭被点击的菜单。
                // -1 表示右侧菜单
                if (direction == -1) {
                    // position is the button index inside the menu and adapterPosition is the row.
                    // Index 0 is the delete button, the only item added to the right menu.
                    switch (position) {
                        case 0:
                            // The item is removed from items before notifyItemRemoved, so only
                            // this row animates out. For example, deleting row 2 of 5 moves rows 3
                            // and 4 up to 2 and 3.
                            items.remove(adapterPosition);
                            notifyItemRemoved(adapterPosition);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Holds one message row. It keeps the bound item so the click handler knows which msgId to
     * open.
     */
    static class MessageHolder extends BaseViewHolder<MessageListBean.Result> {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        private MessageListBean.Result item;

        TestSwipeAdapter adapter;

        MessageHolder(View itemView, TestSwipeAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(MessageListBean.Result result) {
            item = result;
            mTvTitle.setText(item.title);
            // Read messages use the third text colour and unread ones the primary text colour,
            // chosen again on every bind because views are recycled.
            mTvTitle.setTextColor(adapter.context.getResources()
                    .getColor(item.isRead() ? R.color.theme_third_text : R.color.theme_primary_text));
            // The time uses the pattern MM-dd HH:mm, giving month-day and hour:minute with no
            // year.
            mTvTime.setText(item.extra.getMealDate("MM-dd HH:mm"));
            ImageDisplayHelper.displayImage(item.extra.recipeCover,R.mipmap.ic_loading,mIvPic);
        }

        @OnClick(R.id.ll_root)
        void chooseItem() {
            // item is the one set by the last bindData, so the row must be bound before it can be
            // tapped.
            MessageDetailActivity.start(adapter.context, item.msgId);
        }
    }
}
