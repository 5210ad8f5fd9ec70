package com.norvatia.loho.ui.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the items of one {@link SwipeMenu} as a row of buttons. It lives inside a
 * {@link SwipeMenuLayout}, beside the content, and is revealed when the row is dragged.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private RecyclerView.ViewHolder mAdapterViewHolder;
    /**
     * 1 for the left menu, -1 for the right menu.
     */
    private int mDirection;
    private Closeable mCloseable;
    private OnSwipeMenuItemClickListener mItemClickListener;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds one button per item. A second call replaces the buttons of the first.
     */
    public void bindMenu(SwipeMenu swipeMenu, int direction) {
        removeAllViews();
        this.mDirection = direction;
        List<SwipeMenuItem> items = swipeMenu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    public void bindMenuItemClickListener(OnSwipeMenuItemClickListener itemClickListener, SwipeMenuLayout swipeMenuLayout) {
        this.mItemClickListener = itemClickListener;
        this.mCloseable = swipeMenuLayout;
    }

    /**
     * Holders are recycled, so the holder is rebound on every bind; a click reports its current
     * adapter position.
     */
    public void bindAdapterViewHolder(RecyclerView.ViewHolder adapterViewHolder) {
        this.mAdapterViewHolder = adapterViewHolder;
    }

    private void addItem(SwipeMenuItem item, int index) {
        LinearLayout parent = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(item.getWidth(), item.getHeight());
        parent.setLayoutParams(params);
        parent.setTag(index);
        parent.setGravity(Gravity.CENTER);
        parent.setOrientation(VERTICAL);
        ViewCompat.setBackground(parent, item.getBackground());
        parent.setOnClickListener(this);
        addView(parent);

        if (!TextUtils.isEmpty(item.getText())) {
            parent.addView(createTitle(item));
        }
    }

    private TextView createTitle(SwipeMenuItem item) {
        TextView title = new TextView(getContext());
        title.setText(item.getText());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(item.getTextColor());
        return title;
    }

    @Override
    public void onClick(View v) {
        // The item's index was stored as its tag in addItem.
        if (mItemClickListener != null && mAdapterViewHolder != null) {
            mItemClickListener.onItemClick(mCloseable, mAdapterViewHolder.getAdapterPosition(), (Integer) v.getTag(), mDirection);
        }
    }
}
