/*
 * Shows the installed version name and, once onResult arrives, the newest version and its change
 * notes. It also offers feedback, update and like buttons. initData sends the installed version
 * name to the presenter, which is built with this activity as both of its arguments. onResult
 * fills the two remaining texts.
 */
package com.norvatia.loho.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.loho.presenter.VersionPresenter;
import com.norvatia.net.bean.VersionBean;
import com.norvatia.net.mvp.VersionContract;

/**
 * VersionDetailsActivity
 * 版本信息
 */

public class VersionDetailsActivity extends BasePresenterActivity<VersionPresenter> implements VersionContract.View {
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView mTvNewVersion;
    @BindView(R.id.tv_version_content)
    TextView mTvVersionContent;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_good)
    TextView mTvGood;
    @BindView(R.id.bt_update)
    TextView mBtUpdate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_versiondetails;
    }

    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter(this, this);
    }

    @Override
    protected void initData() {
        // The label and version name are joined directly, and the same version name is sent in the
        // request below.
        mTvCurrentVersion.setText(getString(R.string.text_current_name).concat(Utils.getVersionName(this)));
        presenter.getCurrentVersion(Utils.getVersionName(this));
    }

    @Override
    public void onResult(VersionBean.SoftwareVersion bean) {
        // The new-version line joins a label, swVersion and an intro label. The content text shows
        // swUpdateContent unchanged.
        mTvNewVersion.setText(getString(R.string.text_new_name).concat(bean.swVersion).concat(getString(R.string.text_introduce)));
        mTvVersionContent.setText(bean.swUpdateContent);
    }

    //检查升级
    @OnClick(R.id.bt_update)
    void updateVersion() {
        // Shows a fixed already-latest message without asking the presenter or comparing versions.
        ToastHelper.show("已经是最新版本了..");
    }

    //跳转至客户端反馈
    @OnClick(R.id.tv_feedback)
    void feedBack() {
        FeedbackAPI.openFeedbackActivity();
    }

    //功能开发中,仅提示
    @OnClick(R.id.tv_good)
    void doGood() {
        ToastHelper.show("功能正在开发中..");
    }


}
