package com.norvatia.loho.ui.widget.swipe;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side's menu of a row, in the order they are shown.
 */
public class SwipeMenu {

    private SwipeMenuLayout mSwipeMenuLayout;
    private int mViewType;
    private int mOrientation = LinearLayout.HORIZONTAL;
    private List<SwipeMenuItem> mSwipeMenuItems;

    public SwipeMenu(SwipeMenuLayout swipeMenuLayout, int viewType) {
        this.mSwipeMenuLayout = swipeMenuLayout;
        this.mViewType = viewType;
        this.mSwipeMenuItems = new ArrayList<>(2);
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    /**
     * Items are laid out side by side.
     */
    public int getOrientation() {
        return mOrientation;
    }
}
