package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.SharePresenter;
import com.norvatia.net.params.ShareParams;

/**
 * Bottom sheet with the share platforms. Tapping one shares the params given to builder and
 * closes the sheet; the result is shown as a toast.
 */
public class ShareDialog implements SharePresenter.OnShareListener {

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_moment)
    TextView mTvMoment;
    @BindView(R.id.tv_sina)
    TextView mTvSina;

    private final Activity mActivity;
    private final ShareParams mShareParams;
    private final SharePresenter mPresenter;
    private BottomSheetDialog mBottomSheetDialog;

    private ShareDialog(Activity activity, ShareParams shareParams) {
        this.mActivity = activity;
        this.mShareParams = shareParams;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null, false);
        ButterKnife.bind(this, view);
        mBottomSheetDialog = new BottomSheetDialog(activity);
        mBottomSheetDialog.setContentView(view);
        mPresenter = new SharePresenter(this);
    }

    public static ShareDialog builder(Activity activity, ShareParams shareParams) {
        return new ShareDialog(activity, shareParams);
    }

    public void showDialog() {
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }

    @OnClick(R.id.tv_wechat)
    void shareToWeChat() {
        share(SharePresenter.PLATFORM_WEIXIN);
    }

    @OnClick(R.id.tv_moment)
    void shareToMoment() {
        share(SharePresenter.PLATFORM_WEIXIN_CIRCLE);
    }

    @OnClick(R.id.tv_sina)
    void shareToWeSina() {
        share(SharePresenter.PLATFORM_SINA);
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        mBottomSheetDialog.dismiss();
    }

    private void share(int platform) {
        mPresenter.share2(platform, mShareParams, mActivity);
        mBottomSheetDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        ToastHelper.show("分享成功");
    }

    @Override
    public void onFail(String error) {
        ToastHelper.show("分享失败");
    }
}
