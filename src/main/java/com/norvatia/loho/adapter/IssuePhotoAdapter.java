/*
 * Lists photos in a swipeable list, each row showing the image and an editable name. The base
 * swipe adapter asks for the row view, the holder, a menu creator and a menu click listener. The
 * menu has one right-side delete item; tapping it removes the row and then reports the removed
 * position to the OnDeleteListener. A name edit is written back into the bound PhotoBean when the
 * field loses focus, and setPhotos replaces all items.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.widget.swipe.Closeable;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuItem;
import com.norvatia.net.bean.PhotoBean;

import java.util.ArrayList;

public class IssuePhotoAdapter
    extends BaseSwipeAdapter<PhotoBean> {

    Activity mActivity;
    public static final int REQUEST_CODE_PHOTO = 666;

    /**
     * Optional; when it is null, a delete still removes the row but nobody is told.
     */
    public OnDeleteListener deleteListener;

    private int mCount = 0;

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public IssuePhotoAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_eat_photo, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new IssuePhotoHolder(view, this);
    }

    @Override
    protected SwipeMenuCreator createMenuCreator() {
        return new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // One width from resources sizes the delete button, and its height matches the
                // row.
                int width = context.getResources().getDimensionPixelSize(R.dimen.kdx_view_swipe_width);

                // 添加右侧的删除菜单
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackgroundDrawable(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
                }
            }
        };
    }

    @Override
    protected OnSwipeMenuItemClickListener createMenuItemClickListener() {
        return new OnSwipeMenuItemClickListener() {

            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // The menu is closed for every menu click, whether or not it leads to a delete.
                closeable.smoothCloseMenu();
                // Only menu index 0 reached with direction -1 deletes; any other combination only
                // closes the menu.
                if (direction == -1 && menuPosition == 0) {
                    // The row is removed before the listener runs, so the listener sees the list
                    // without it while adapterPosition still gives the old index.
                    removeItem(adapterPosition);// 删除按钮被点击。
                    if (deleteListener != null) {
                        deleteListener.onDelete(adapterPosition);
                    }
                }
            }
        };
    }

    public class IssuePhotoHolder
        extends BaseViewHolder<PhotoBean> {
        @BindView(R.id.iv_food_photo)
        ImageView mIvFoodPhoto;
        @BindView(R.id.tv_food_name)
        EditText mTvFoodName;


        private PhotoBean mPhoto;

        IssuePhotoAdapter mAdapter;


        IssuePhotoHolder(View itemView, IssuePhotoAdapter adapter) {
            super(itemView);
            this.mAdapter = adapter;
        }

        @Override
        public void bindData(final PhotoBean item) {
            // Stores the bound photo on the holder.
            mPhoto = item;
            mTvFoodName.setText(item.photoName);
            // A new listener replaces the previous one on each bind, so a recycled field writes
            // into the item it now shows, not one it showed before.
            mTvFoodName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        // Text is copied only when focus is lost, so text typed while the field
                        // still has focus is not yet in photoName.
                        item.photoName = mTvFoodName.getText().toString();
                    }
                }
            });

            // Loads the image from a local file path and shows the default photo as a placeholder.
            ImageDisplayHelper.displayFile(item.photoPath, R.mipmap.src_default_photo, mIvFoodPhoto);
        }
    }

    protected class FootHolder
        extends BaseViewHolder<String> {

        @BindView(R.id.iv_foot_view)
        ImageView mIvFootView;

        FootHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(String item) {
        }

        @OnClick(R.id.iv_foot_view)
        void takePhoto() {
        }
    }

    public void setPhotos(ArrayList<PhotoBean> photoBeen) {
        // Clears before adding so the list holds exactly the given photos and no leftovers.
        clearItems();
        addItems(photoBeen);
    }

    /**
     * Called after the row is removed, with the removed row's adapter position.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
