/*
 * Shows today's key tasks in a full-screen, focusable popup and dims the activity behind it.
 * builder creates an instance, and its constructor inflates the layout, binds the annotated views
 * through ButterKnife and configures the popup once. show fills the list and displays the popup.
 * Any dismissal restores the window's opacity. Reusing one instance keeps a single adapter whose
 * items are replaced on each show.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.ToDayPlanAdapter;
import com.norvatia.net.bean.DayMainTask;

public class ToDayPlanPopBuilder {

    private final Activity mContext;
    private PopupWindow mPopupWindow;
    private Window mWindow;

    public static ToDayPlanPopBuilder builder(Activity context) {
        return new ToDayPlanPopBuilder(context);
    }

    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.max_height_view)
    MaxHeightView mMaxHeightView;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private ToDayPlanAdapter mToDayPlanAdapter;

    private ToDayPlanPopBuilder(Activity context) {
        mContext = context;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_main_task_, null, false);
        ButterKnife.bind(this, contentView);
        // The -1 sizes are MATCH_PARENT for width and height, so the popup covers the whole
        // window. Being focusable lets it take touches and back presses.
        mPopupWindow = new PopupWindow(contentView, -1, -1);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindow.setAnimationStyle(R.style.my_popup_window_anim_style);
        // Undoes the dimming applied by showDialog. mWindow is null only if the popup is dismissed
        // before it was ever shown.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mWindow != null) {
                    WindowManager.LayoutParams attributes = mWindow.getAttributes();
                    attributes.alpha = 1f;
                    mWindow.setAttributes(attributes);
                }
            }
        });
    }

    protected void showDialog() {
        // Dims the activity to 70% opacity before showing; the dismiss listener sets it back to 1.
        mWindow = mContext.getWindow();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.alpha = 0.7f;
        mWindow.setAttributes(attributes);
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void show(DayMainTask dayMainTasks) {
        // Nothing is shown when the key task list is null or empty. A null keyTask itself throws
        // NullPointerException.
        if (dayMainTasks.keyTask.task == null || dayMainTasks.keyTask.task.size() == 0) {
            return;
        }
        setUpView(dayMainTasks);
        showDialog();
    }

    private void setUpView(DayMainTask dayMainTasks) {
        mTvTopTitle.setText("今日计划");
        mBtnConfirm.setText("我要加油！");
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first call creates and attaches the adapter. Later calls clear it first, so tasks
        // from an earlier show are not kept.
        if (mToDayPlanAdapter == null) {
            mToDayPlanAdapter = new ToDayPlanAdapter(mContext);
            mRecycleView.setAdapter(mToDayPlanAdapter);
        } else {
            mToDayPlanAdapter.clearItems();
        }
        mToDayPlanAdapter.addItems(dayMainTasks.keyTask.task);
    }

    @OnClick(R.id.btn_confirm)
    void close() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
