/*
 * Base adapter for multi-type lists whose rows can carry left and right swipe menus.
 * createItemViewHolder wraps a row's content in a SwipeMenuLayout when the subclass's
 * SwipeMenuCreator adds menu items. onBindViewHolder hands the holder to the menu views before
 * normal binding. Touch listeners on every wrapped row and on the RecyclerView share currentLayout
 * and pendingClose, so touching another row or dragging the list closes the open menu.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractMultipleItemAdapter;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuLayout;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuView;

/**
 * 适配器，支持多item
 * 侧滑菜单
 */
public abstract class BaseMultipleSwipeAdapter<T> extends BaseAbstractMultipleItemAdapter<T> implements View.OnTouchListener,
        SwipeMenuLayout.OnOpenListener {

    /**
     * When null, no row is wrapped and no menu is built.
     */
    public SwipeMenuCreator menuCreator;
    private OnSwipeMenuItemClickListener itemClickListener;

    public BaseMultipleSwipeAdapter(Context context) {
        super(context);
        // Both factories run inside this constructor, before subclass field initializers, so they
        // must not depend on the subclass's own fields.
        this.menuCreator = createMenuCreator();
        this.itemClickListener = createMenuItemClickListener();
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = createContentView(parent, viewType);
        if (menuCreator != null) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_swipe_recycle_item, parent, false);
            // Registering the adapter lets it learn which layout opened a menu and see every touch
            // on the row.
            swipeMenuLayout.setOpenListener(this);
            swipeMenuLayout.setOnTouchListener(this);

            // viewType reaches the creator so that it can build different menus per row type.
            SwipeMenu leftMenu = new SwipeMenu(swipeMenuLayout, viewType);
            SwipeMenu rightMenu = new SwipeMenu(swipeMenuLayout, viewType);
            // 为View创建菜单项
            menuCreator.onCreateMenu(leftMenu, rightMenu, viewType);

            int leftMenuSize = leftMenu.getMenuItems().size();
            if (leftMenuSize > 0) {
                SwipeMenuView leftMenuView = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_left);
                leftMenuView.setOrientation(leftMenu.getOrientation());
                leftMenuView.bindMenu(leftMenu, 1);
                leftMenuView.bindMenuItemClickListener(itemClickListener, swipeMenuLayout);
            }

            int rightMenuSize = rightMenu.getMenuItems().size();
            if (rightMenuSize > 0) {
                SwipeMenuView rightMenuView = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_right);
                rightMenuView.setOrientation(rightMenu.getOrientation());
                rightMenuView.bindMenu(rightMenu, -1);
                rightMenuView.bindMenuItemClickListener(itemClickListener, swipeMenuLayout);
            }

            if (leftMenuSize > 0 || rightMenuSize > 0) {
                ViewGroup contentContainer = (ViewGroup) swipeMenuLayout.findViewById(R.id.swipe_content);
                contentContainer.addView(contentView);
            } else {
                // With no items on either side, the inflated wrapper is discarded and the bare
                // content view is returned, as when menuCreator is null.
                return createViewHolder(contentView, viewType);
            }
            // the View cast selects the abstract overload, not RecyclerView.Adapter#createViewHolder(ViewGroup, int)
            return createViewHolder((View) swipeMenuLayout, viewType);
        } else {
            return createViewHolder(contentView, viewType);
        }
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(View contentView, int viewType);

    protected abstract View createContentView(ViewGroup parent, int viewType);

    protected abstract OnSwipeMenuItemClickListener createMenuItemClickListener();

    protected abstract SwipeMenuCreator createMenuCreator();

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // This adapter supplies no footer holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Only direct SwipeMenuView children of the wrapper get the holder; unwrapped rows skip
        // this step.
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout itemContentLayout = (SwipeMenuLayout) itemView;
            int childCount = itemContentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = itemContentLayout.getChildAt(i);
                if (child instanceof SwipeMenuView) {
                    SwipeMenuView menuView = (SwipeMenuView) child;
                    menuView.bindAdapterViewHolder(holder);
                }
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any touch listener already set on the RecyclerView, since a view keeps only
        // one.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean dealed = false;
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Set on finger lift or cancel, so the next drag on the list may close the
                    // open menu.
                    pendingClose = true;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A drag on the list closes the open menu only after the earlier gesture has
                    // ended; the move is then consumed and currentLayout is forgotten.
                    if (currentLayout != null && currentLayout.isMenuOpen() && pendingClose) {
                        currentLayout.smoothCloseMenu();
                        currentLayout = null;
                        dealed = true;
                    }
                }
                return dealed;
            }
        });
    }

    /**
     * Layout whose menu opened most recently, as reported by SwipeMenuLayout through open.
     */
    private SwipeMenuLayout currentLayout;
    /**
     * Row touches set this false on down or move and true on up; the list sets it true on up or
     * cancel.
     */
    private boolean pendingClose;


    @Override
    public void open(SwipeMenuLayout layout) {
        this.currentLayout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on a different row closes the menu still open on the previous one.
        if (v != currentLayout && currentLayout != null && currentLayout.isMenuOpen()) {
            currentLayout.smoothCloseMenu();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            pendingClose = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pendingClose = true;
        }
        // Returning false leaves the event to the layout's own swipe handling.
        return false;
    }
}
