/*
 * Lets the user see the bound phone number and bind or unbind WeChat and Weibo accounts. A bind
 * tap starts a UMShareAPI OAuth flow, and authListener turns the returned token and openid into a
 * ThirdPartyParams request to ThirdAccountPresenter. The presenter answers through bindResult or
 * removeBindResult, which flip the rows and update GlobalUserInfo. Tapping a bound name opens a
 * bottom popup whose buttons unbind, or unbind and re-authorize. The platform field carries which
 * account the current flow concerns from the tap to the callbacks, so every entry point sets it
 * before any request.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.ThirdAccountPresenter;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.mvp.ThirdAccountContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.ThirdPartyParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 账号管理
 */
public class AccountManageActivity extends BasePresenterActivity implements ThirdAccountContract.View {


    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;//电话号码

    @BindView(R.id.ll_phone_num)
    LinearLayout mLlPhoneNum;//修改绑定的手机

    @BindView(R.id.tv_weixin_name)
    TextView mTvWeixinName;//微信呢称

    @BindView(R.id.tv_weibo_name)
    TextView mTvWeiboName;//微博昵称

    @BindView(R.id.tv_bind_weixin)
    TextView mTvBindWeixin;//绑定微信

    @BindView(R.id.tv_bind_weibo)
    TextView mTvBindWeibo;//绑定微博

    /**
     * Built fresh on each showBindPopup call and kept so the button handlers can dismiss it.
     */
    private PopupWindow bindPopup;

    /**
     * Either "wechat" or "weibo", set by each tap handler and read by authListener, bindResult and
     * the popup buttons to choose the account.
     */
    private String platform;

    /**
     * Platform of the last unbind request, read by removeBindResult. It keeps its value when a
     * later tap changes platform.
     */
    private String unbindingPlatform;

    private String accessToken;

    private String weiboOpenid;

    private String wechatOpenid;

    private int counter = 0;

    /**
     * Created in initData. Every OAuth call and onActivityResult use it, so they must run after
     * initData.
     */
    UMShareAPI shareApi;

    @Override
    public IBasePresenter createPresenter() {
        return createThirdAccountPresenter();
    }

    public static void start( Context  context) {
        Intent starter = new Intent(context, AccountManageActivity.class);
        context.startActivity(starter);
    }

    public ThirdAccountPresenter createThirdAccountPresenter() {
        return new ThirdAccountPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initData() {
        shareApi = UMShareAPI.get(this);
        mTvPhoneNum.setText(GlobalUserInfo.getInstance().mobilePhone);
        // A row counts as unbound only when the stored name equals the "未绑定" marker exactly. In
        // that case the name is hidden and the bind button is shown. Any other value, null
        // included, shows the name, which then becomes the tap target for unbinding.
        if("未绑定".equals(GlobalUserInfo.getInstance().wechatName)) {
            mTvWeixinName.setVisibility(View.GONE);
            mTvBindWeixin.setVisibility(View.VISIBLE);
        }else {
            mTvWeixinName.setVisibility(View.VISIBLE);
            mTvBindWeixin.setVisibility(View.GONE);
            mTvWeixinName.setText(GlobalUserInfo.getInstance().wechatName);

        }
        if("未绑定".equals(GlobalUserInfo.getInstance().weiboName)) {
            mTvWeiboName.setVisibility(View.GONE);
            mTvBindWeibo.setVisibility(View.VISIBLE);
        }else {
            mTvWeiboName.setVisibility(View.VISIBLE);
            mTvBindWeibo.setVisibility(View.GONE);
            mTvWeiboName.setText(GlobalUserInfo.getInstance().weiboName);
        }
    }

    @OnClick(R.id.tv_bind_weixin)
    void bindWeixin() {
        platform = "wechat";
        // The result arrives in authListener.onComplete, which reads the platform set just above
        // to build the WeChat request.
        shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.tv_weixin_name)
    void unbindWeixin() {
        platform = "wechat";
        showBindPopup();
    }

    @OnClick(R.id.tv_bind_weibo)
    void bindWeibo() {
        platform = "weibo";
        shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
    }

    @OnClick(R.id.tv_weibo_name)
    void unbindWeibo() {
        platform = "weibo";
        showBindPopup();
    }

    /**
     * Starts OAuth for the named platform; names other than "weibo" and "wechat" do nothing.
     */
    private void startOauth(String platform) {
        if ("weibo".equals(platform)) {
            shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
        }
        if ("wechat".equals(platform)) {
            shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    private void unbindPlatform(String platform) {
        // Stored so removeBindResult updates the rows of the platform just sent.
        this.platform = platform;
        unbindingPlatform = platform;
        ((ThirdAccountPresenter)presenter).removeUserBind(platform, new BaseParams());
    }

    /**
     * Called by the presenter after an unbind succeeds. It resets the row to the bind button and
     * writes the "未绑定" marker back to GlobalUserInfo, so a later initData also shows the row as
     * unbound.
     */
    @Override
    public void removeBindResult() {
        ToastHelper.showToast("解绑成功");
        // Uses the platform as it stood when the request was sent.
        if("weibo".equals(unbindingPlatform)) {
            mTvWeiboName.setVisibility(View.GONE);
            mTvBindWeibo.setVisibility(View.VISIBLE);
            GlobalUserInfo.getInstance().weiboName = "未绑定";
        }
        if("wechat".equals(unbindingPlatform)) {
            mTvWeixinName.setVisibility(View.GONE);
            mTvBindWeixin.setVisibility(View.VISIBLE);
            GlobalUserInfo.getInstance().wechatName = "未绑定";
        }
    }

    /**
     * Called after a bind succeeds. It reads the nickname for the platform field's account from
     * the response and stores it in GlobalUserInfo so initData shows it next time.
     */
    @Override
    public void bindResult(PersonalInfo personalInfo) {
        ToastHelper.showToast("绑定成功");
        if("weibo".equals(platform)) {
            mTvBindWeibo.setVisibility(View.GONE);
            mTvWeiboName.setVisibility(View.VISIBLE);
            mTvWeiboName.setText(personalInfo.userInfo.weiboNickname);
            GlobalUserInfo.getInstance().weiboName = personalInfo.userInfo.weiboNickname;
        }
        if("wechat".equals(platform)) {
            mTvBindWeixin.setVisibility(View.GONE);
            mTvWeixinName.setVisibility(View.VISIBLE);
            mTvWeixinName.setText(personalInfo.userInfo.wechatNickname);
            GlobalUserInfo.getInstance().wechatName = personalInfo.userInfo.wechatNickname;

        }
    }

    /**
     * Builds a full-width focusable popup at the bottom of the screen and dims the window to half
     * alpha; the dismiss listener restores full alpha.
     */
    protected void showBindPopup() {
        // 加载popupWindow的布局文件
        final View contentView = getLayoutInflater().inflate(
                R.layout.popupwindow_bind_account, null);
        bindPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        bindPopup.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable cd = new ColorDrawable(0xffffffff);

        bindPopup.setBackgroundDrawable(cd);
        View view = getLayoutInflater().inflate(R.layout.activity_account_manage, null);
        // 在父窗体底部显示popupWindow's
        bindPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);

        bindPopup.setOnDismissListener(new popupDismissListener());

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches unconsumed, so the buttons inside still receive
                // them.
                return false;
            }
        });

        Button bind = (Button) contentView.findViewById(R.id.bind);
        Button change = (Button) contentView.findViewById(R.id.change);

        // The bind button only unbinds the current platform. The change button sends the unbind
        // request and immediately starts OAuth for the same platform, without waiting for
        // removeBindResult.
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindPlatform(platform);
                bindPopup.dismiss();
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindPlatform(platform);
                startOauth(platform);
                bindPopup.dismiss();
            }
        });

    }
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5f to dim behind the popup, 1f for normal.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        // A null map sends nothing. For Weibo the token comes from the "accessToken" key, falling
        // back to "access_token" when that key is empty, and the openid comes from "uid"; WeChat
        // uses "access_token" and "openid". Each branch sends a bind request and saves token and
        // openid in shared preferences under the same two keys, so the last authorization
        // overwrites the other platform's values.
        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
            if (map != null)
            {
                if ("weibo".equals(platform)) {
                    // Example: a map holding {"access_token": "a1", "uid": "u9"} and no
                    // "accessToken" gives accessToken "a1" and openid "u9".
                    if(StringHelper.isEmpty(map.get("accessToken"))) {
                        accessToken = map.get("access_token");
                    }
                    else {
                        accessToken = map.get("accessToken");
                    }
                    weiboOpenid = map.get("uid");
                    ThirdPartyParams thirdPartyParams = new ThirdPartyParams();
                    thirdPartyParams.setThirdParty("weibo");
                    thirdPartyParams.setAccessToken(accessToken);
                    thirdPartyParams.setOpenid(weiboOpenid);
                    ((ThirdAccountPresenter)presenter).bindThirdAccount(thirdPartyParams);
                    sharedPreferencesHelper.putString("accessToken",accessToken);
                    sharedPreferencesHelper.putString("openid",weiboOpenid);
                }
                if ("wechat".equals(platform)) {
                    accessToken = map.get("access_token");
                    wechatOpenid = map.get("openid");
                    ThirdPartyParams params = new ThirdPartyParams();
                    params.setThirdParty("wechat");
                    params.setAccessToken(accessToken);
                    params.setOpenid(wechatOpenid);
                    ((ThirdAccountPresenter)presenter).bindThirdAccount(params);
                    sharedPreferencesHelper.putString("accessToken",accessToken);
                    sharedPreferencesHelper.putString("openid",wechatOpenid);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int i, Throwable error) {
            // An error message containing "2008" gets the WeChat-not-installed toast on either
            // platform; every other error gets the generic authorization-failed toast.
            if (error.getMessage().contains("2008")) {
                ToastHelper.showToast("手机没有安装微信");
            }
            else {
                ToastHelper.showToast("授权失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int i) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the SDK can finish an OAuth flow that left the app and then call
        // authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
