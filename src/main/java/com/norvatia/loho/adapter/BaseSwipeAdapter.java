/*
 * Single-type version of the swipe adapter. onCreateViewHolder, which subclasses cannot override,
 * wraps a row's content in a SwipeMenuLayout when the SwipeMenuCreator fills a left or right menu.
 * onBindViewHolder gives the holder to the menu views before the base binding runs. Row and list
 * touch listeners share currentLayout and pendingClose, so touching another row or dragging the
 * list closes the menu that is already open.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuLayout;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuView;

/**
 * 适配器
 * 侧滑菜单
 */
public abstract class BaseSwipeAdapter<T> extends BaseAbstractAdapter<T> implements View.OnTouchListener,
    SwipeMenuLayout.OnOpenListener {

  /**
   * When null, no row is wrapped and no menu is built.
   */
  public SwipeMenuCreator menuCreator;
  private OnSwipeMenuItemClickListener itemClickListener;

  public BaseSwipeAdapter(Context context) {
    super(context);
    // Called from the constructor, so implementations run before any subclass field is
    // initialized.
    this.menuCreator = createMenuCreator();
    this.itemClickListener = createMenuItemClickListener();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View contentView = createContentView(parent, viewType);
    if (menuCreator != null) {
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) LayoutInflater.from(parent.getContext())
          .inflate(R.layout.widget_swipe_recycle_item, parent, false);
      swipeMenuLayout.setOpenListener(this);
      // The adapter is both the open listener and the touch listener of every wrapper, and these
      // two roles drive the shared state below.
      swipeMenuLayout.setOnTouchListener(this);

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
        // When both menus are empty, the wrapper is dropped and the content view alone becomes the
        // row.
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
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    View itemView = holder.itemView;
    // Rows built without a wrapper skip this step; only direct SwipeMenuView children receive the
    // holder.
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
    // setOnTouchListener keeps a single listener, so this replaces any listener set earlier on the
    // list.
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        boolean dealed = false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          pendingClose = true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          // Example: a menu is opened, the finger lifts (pendingClose becomes true), then a new
          // drag on the list closes that menu and consumes the move.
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
   * Last layout reported through open; only the list's move handler clears it.
   */
  private SwipeMenuLayout currentLayout;
  /**
   * Whether the current gesture has ended; row touches clear it on down or move and set it on up.
   */
  private boolean pendingClose;


  @Override
  public void open(SwipeMenuLayout layout) {
    this.currentLayout = layout;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // A touch on a different row closes the previous row's open menu.
    if (v != currentLayout && currentLayout != null && currentLayout.isMenuOpen()) {
      currentLayout.smoothCloseMenu();
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
      pendingClose = false;
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      pendingClose = true;
    }
    // Never consumes the event, so the row's own touch handling still runs.
    return false;
  }
}
