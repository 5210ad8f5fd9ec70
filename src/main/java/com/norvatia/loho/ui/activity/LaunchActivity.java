/*
 * Splash screen: it goes fullscreen, shows the version line and asks LaunchPresenter for the
 * system timeline. On success, onResult waits two seconds and then routes to the login, sleeping
 * or home screen based on stored state. On failure, onLoadError offers to retry the same request
 * or exit. mHandler holds the delayed navigation so that onDestroy can cancel it.
 */
package com.norvatia.loho.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.loho.presenter.LaunchPresenter;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.mvp.LaunchContract;

import java.util.Date;

public class LaunchActivity extends BasePresenterActivity
        implements LaunchContract.View {
    @BindView(R.id.tv_version) TextView mTvVersion;
    private Handler mHandler;

    @Override
    public IBasePresenter createPresenter() {
        return createLaunchPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launch;
    }

    public LaunchPresenter createLaunchPresenter() {
        return new LaunchPresenter(this);
    }

    @Override
    protected void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((LaunchPresenter) presenter).getSysTimeLine();
        // Date.getYear counts from 1900, so 1900 is added back to get the full year shown beside
        // the version name.
        Date nowDate = new Date(System.currentTimeMillis());
        mTvVersion.setText(String.format(getString(R.string.text_version_string), nowDate.getYear() + 1900,
                Utils.getVersionName(this)));
    }

    @Override
    protected void onDestroy() {
        // mHandler is null until onResult runs; removing its callbacks keeps navigateNext from
        // starting a screen after this one is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResult() {
        // The no-argument Handler binds to the calling thread's Looper, so onResult must run on a
        // thread that has one, such as the main thread.
        mHandler = new Handler() {
        };
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 2000L);
    }

    @Override
    public void onLoadError() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("检查到您的网络异常，请检查网络");
        dialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Exit ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        // The dialog cannot be cancelled, so the user must choose exit or retry.
        dialog.setCancelable(false);
        dialog.setPositiveButton("重新加载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry sends the same getSysTimeLine request, whose outcome again lands in
                // onResult or onLoadError.
                ToastHelper.showToast("正在重新连接，请稍等...");
                ((LaunchPresenter) presenter).getSysTimeLine();
            }
        });
        dialog.create().show();
    }

    /**
     * 判断是否是登陆状态
     */
    private void navigateNext() {
        // A first login or an empty token goes to login. Otherwise a nonzero startSleepTime opens
        // the sleeping screen, and anything else goes home. finish runs on every path, so the
        // splash never stays on the back stack.
        if (sharedPreferencesHelper.isFirstLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (StringHelper.isEmpty(GlobalUserInfo.getInstance().token)) {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
            } else {
                if (sharedPreferencesHelper.getLong("startSleepTime") != 0) {
                    startActivity(new Intent(LaunchActivity.this, SleepingActivity.class));
                } else {
                    HomeActivity.start(LaunchActivity.this);
                }
            }
        }
        finish();
    }
}
