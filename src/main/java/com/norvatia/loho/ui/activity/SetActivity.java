/*
 * Runs the settings screen, where each row opens another screen or action: account management,
 * feedback, about, rating in the app market and logout. The version check passes the app version
 * to VersionPresenter, which answers in onResult. A newer version opens a CheckVersionsPop that
 * shares the same presenter. While that pop reports cantBack(), both back paths are held here,
 * because the back key is sent through onBackPressed.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.loho.event.FinishEvent;
import com.norvatia.loho.event.LogoutFinishEvent;
import com.norvatia.loho.presenter.VersionPresenter;
import com.norvatia.loho.ui.widget.CheckVersionsPop;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.VersionBean;
import com.norvatia.net.mvp.VersionContract;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:设置
 */

public class SetActivity extends BasePresenterActivity<VersionPresenter> implements VersionContract.View {


    @BindView(R.id.bt_account_manage)
    TextView mBtAccountManage;
    @BindView(R.id.btn_feedback)
    TextView mBtnFeedback;
    @BindView(R.id.tv_give_mark)
    TextView mTvGiveMark;
    @BindView(R.id.tv_about_loho)
    TextView mTvAboutLoho;
    @BindView(R.id.tv_log_out)
    TextView mTvLogOut;

    /**
     * Null until a newer version is found; a new pop replaces it on each such result.
     * onBackPressed reads it.
     */
    private CheckVersionsPop versionsPop;

    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter(this, this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SetActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set;
    }

    /**
     * Nothing to set up beyond the view bindings.
     */
    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_log_out)
    void doLogOut() {
        // A confirmation dialog; the negative button has no listener, so it only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出登录吗?");
        builder.setTitle("警告");
        builder.setNegativeButton(R.string.loho_cancel, null);
        builder.setPositiveButton(R.string.loho_ensure,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Steps run in this order: FinishEvent is posted, the first-login flag is
                        // set, saved userInfo is blanked, LoginActivity is started,
                        // LogoutFinishEvent is posted, the in-memory user is cleared, then this
                        // screen finishes.
                        EventBus.getDefault().post(new FinishEvent());
                        SharedPreferencesHelper.getInstance().setFirstLogin(true);
                        SharedPreferencesHelper.getInstance().putString("userInfo", "");
                        Intent loginIntent = new Intent(SetActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        EventBus.getDefault().post(new LogoutFinishEvent());
                        GlobalUserInfo.getInstance().clear();
                        finish();
                    }
                });
        builder.show();
    }

    @OnClick(R.id.bt_account_manage)
    void goAccountManage() {
        AccountManageActivity.start(this);
    }

    @OnClick(R.id.btn_feedback)
    void goFeedBack() {
        FeedbackAPI.openFeedbackActivity();
    }

    @OnClick(R.id.tv_about_loho)
    void goLoho() {
        AboutLohoActivity.start(this);
    }


    @OnClick(R.id.tv_give_mark)
    void goMark() {
        try {
            // Builds a market URI from this app's package name, so the store opens on this app's
            // own page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show("没有找到应用商店");
        }
    }

    /**
     * btn_check_version has no bound field; it only has this click. The result comes back through
     * onResult.
     */
    @OnClick(R.id.btn_check_version)
    void checkVersions() {
        presenter.getCurrentVersion(Utils.getAppVersion(this));
    }

    @Override
    public void onResult(VersionBean.SoftwareVersion softwareVersion) {
        // Only a newer version opens the pop, and the pop gets the presenter so that it can act on
        // the update. Otherwise a toast is shown.
        if (softwareVersion.hasNewVersions()) {
            versionsPop = new CheckVersionsPop(this, softwareVersion);
            versionsPop.setPresenter(presenter);
            versionsPop.show();
        } else {
            ToastHelper.show("当前已是最新版本");
        }
    }

    @Override
    public void onBackPressed() {
        // Back is let through unless a pop exists and its cantBack() returns true, in which case
        // back does nothing.
        if (versionsPop == null || !versionsPop.cantBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) even when onBackPressed ignores it, so the framework's
        // own back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
