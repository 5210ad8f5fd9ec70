/*
 * Shows a full-screen, focusable popup with a title, a subtitle and a list of a task's items. The
 * constructor inflates the layout once, binds its views and builds the popup, and each show call
 * refills the views from the model before dimming the activity window and showing the popup
 * centred. The dismiss listener restores the window's alpha, and the confirm button dismisses the
 * popup. One builder can be shown repeatedly, because the list adapter is created once and then
 * cleared and refilled.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.MainTaskListAdapter;
import com.norvatia.net.bean.MainTaskBean;

public class MainTaskPopBuilder {

    /**
     * These fields are filled by ButterKnife.bind in the constructor, so they are usable only
     * after construction.
     */
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.max_height_view)
    MaxHeightView mMaxHeightView;
    private PopupWindow mPopupWindow;
    private MainTaskListAdapter mMainTaskListAdapter;
    private final Activity mContext;
    private Window mWindow;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    public static MainTaskPopBuilder builder(Activity ctx) {
        return new MainTaskPopBuilder(ctx);
    }

    private MainTaskPopBuilder(Activity context) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.popupwindow_main_task_, null, false);
        ButterKnife.bind(this, v);
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x66000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(R.style.my_popup_window_anim_style);
        // Restores full opacity only if showDialog has already stored the window to undo.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = 1f;
                    mWindow.setAttributes(params);
                }
            }
        });
    }

    /**
     * Dims the whole activity to 70% alpha before showing; the dismiss listener reverses this.
     */
    protected void showDialog() {
        mWindow = mContext.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = 0.7f;
        mWindow.setAttributes(params);
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void show(MainTaskBean model) {
        setUpView(model);
        showDialog();
    }

    /**
     * The model must carry keyTask with its title, subtitle and task list. A new layout manager is
     * set on every call, while the adapter is kept and only its items are replaced.
     */
    private void setUpView(MainTaskBean model) {
        mTvTopTitle.setText(model.keyTask.title);
        mTvName.setText(model.keyTask.subtitle);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        if (mMainTaskListAdapter == null) {
            mMainTaskListAdapter = new MainTaskListAdapter(mContext);
            mRecycleView.setAdapter(mMainTaskListAdapter);
        } else {
            mMainTaskListAdapter.clearItems();
        }
        mMainTaskListAdapter.addItems(model.keyTask.task);
    }

    @OnClick(R.id.btn_confirm)
    void close() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
