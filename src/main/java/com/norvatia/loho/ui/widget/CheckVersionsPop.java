/*
 * Full-screen prompt for a new app version. The constructor inflates dialog_check_versions, shows
 * the update notes, hides the close icon for mandatory updates and builds the PopupWindow. Tapping
 * update asks the attached VersionPresenter to download the APK and swaps the button for a
 * NumberProgressBar, which the presenter's progress callbacks then advance. show() dims the
 * activity to 0.5 alpha, and the dismiss listener restores it. If setPresenter has not been
 * called, tapping update hides the button without starting a download.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.presenter.VersionPresenter;
import com.norvatia.net.bean.VersionBean;

/**
 * Implements OnDownAPKListener so the presenter can report download progress back to the bar.
 */
public class CheckVersionsPop implements VersionPresenter.OnDownAPKListener {
    private final Activity mActivity;
    private final VersionBean.SoftwareVersion mBean;
    private PopupWindow mPopupWindow;
    /**
     * Assigned in createRootView, before the PopupWindow exists; onProgress null-checks it.
     */
    private NumberProgressBar mNumberProgressBar;
    private VersionPresenter mPresenter;

    public CheckVersionsPop(Activity activity, VersionBean.SoftwareVersion bean) {
        this.mActivity = activity;
        this.mBean = bean;
        init();
    }

    private void init() {
        // This must run first, because createRootView also sets mNumberProgressBar, which the
        // update handler reveals.
        View view = createRootView(mBean);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //更新
        view.findViewById(R.id.bt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAPK();
                // The tapped update button is hidden and the progress bar takes its place.
                ViewHelper.setHidden(v, true);
                ViewHelper.setHidden(mNumberProgressBar, false);
            }
        });
        //关闭
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Not focusable, so key events such as back go to the activity rather than the popup;
        // cantBack lets the activity check whether the prompt is showing.
        mPopupWindow.setFocusable(false);// 不获取焦点
        mPopupWindow.setAnimationStyle(R.style.my_popup_window_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = mActivity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                window.setAttributes(attributes);
            }
        });
    }

    private void downloadAPK() {
        if (mPresenter != null) {
            // Passes the download URL and the mandatory-update flag on to the presenter.
            mPresenter.downloadApk(mBean.swDownloadUrl, mBean.isMandUpdate());
        }

    }

    private View createRootView(@NonNull VersionBean.SoftwareVersion bean) {
        View view = View.inflate(mActivity, R.layout.dialog_check_versions, null);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        //强制更新的时候不显示关闭按钮
        ViewHelper.setHidden(view.findViewById(R.id.iv_close), bean.isMandUpdate());
        tvDetail.setText(bean.swUpdateContent);
        mNumberProgressBar = (NumberProgressBar) view.findViewById(R.id.number_progressbar);
        return view;
    }

    public void show() {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Dismissing fires the dismiss listener, which sets alpha back to 1; the presenter's work is
     * then stopped with unsubscribe.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    /**
     * True only while the popup exists and is showing.
     */
    public boolean cantBack() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void setPresenter(VersionPresenter presenter) {
        this.mPresenter = presenter;
        // Registers this popup as the download listener, so onProgress receives the presenter's
        // updates.
        presenter.setDownloadListener(this);
    }

    @Override
    public void onProgress(int progress) {
        if (mNumberProgressBar != null)
            mNumberProgressBar.setProgress(progress);
    }


}
