/*
 * Hosts the main screen: four tab fragments in a pager that cannot be swiped and is switched by a
 * bottom bar, plus a popup of quick actions on a blurred background, opened from the add button or
 * by a bus event. On create it registers for bus events, posts a finish event, binds views and
 * asks the version and achievement presenters for data. Their results return through onResult and
 * onAchievementResult, which may show an update popup or an achievement popup. Intents reaching
 * onNewIntent with "index" or "reLogin" extras switch tabs or start the re-login flow, and each
 * such intent marks all fragments as not loaded. Back presses go through a two-second double-press
 * check unless the update popup forbids going back.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.zalletia.imlibrary.app.AppImHelper;
import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.app.MyApplication;
import com.norvatia.loho.baselibrary.adapter.BaseViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.event.ReLoginEvent;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.loho.event.FinishEvent;
import com.norvatia.loho.event.LogoutFinishEvent;
import com.norvatia.loho.event.ShowPopupWindowEvent;
import com.norvatia.loho.presenter.FinishAchievementPresenter;
import com.norvatia.loho.presenter.VersionPresenter;
import com.norvatia.loho.ui.fragment.BodyBasicDataFragment;
import com.norvatia.loho.ui.fragment.NewHealthFragment;
import com.norvatia.loho.ui.fragment.PersonalFragment;
import com.norvatia.loho.ui.fragment.PlanFragment;
import com.norvatia.loho.ui.widget.CheckVersionsPop;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.norvatia.loho.ui.widget.ReLoginDialog;
import com.norvatia.loho.ui.widget.AchievementPopBuilder;
import com.norvatia.loho.util.BlurUtil;
import com.norvatia.loho.zxing.ScannerMirrorActivity;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.VersionBean;
import com.norvatia.net.mvp.FinishAchievementContract;
import com.norvatia.net.mvp.VersionContract;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, FinishAchievementContract.View, VersionContract.View {
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindArray(R.array.kdx_main_titles)
    String[] mTitles;
    @BindArray(R.array.kdx_home_menu)
    String[] mFloatActionBarTitles;

    /**
     * Pages in tab order; position i here must match position i in the bottom bar listener,
     * onNewIntent and selectInitialTab.
     */
    private ArrayList<BaseViewPagerFragment> fragments;
    private long lastBackPressedTime = 0; //上次按下返回键的时间

    private VersionPresenter versionPresenter;
    private FinishAchievementPresenter finishAchievementPresenter;
    /**
     * Read by onBackPressed to learn whether the update popup blocks going back; it stays null
     * when no newer version was reported.
     */
    private CheckVersionsPop checkVersionsPop;

    /**
     * Holds the latest quick-action popup; each showPopupWindow call replaces it, and onClick
     * dismisses it.
     */
    private PopupWindow popupWindow;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * onNewIntent treats only -1 as "no tab"; any other value is used directly as a position in
     * fragments and in the bottom bar, so it should be 0 to 3.
     */
    public static void startAtIndex(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registration comes before the post, and this class has no FinishEvent subscriber, so its
        // own post does not finish it.
        EventBus.getDefault().register(HomeActivity.this);
        EventBus.getDefault().post(new FinishEvent());
        // Binding must come before initViews, which uses mViewPager, mBottomBar and mTitles.
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        versionPresenter = new VersionPresenter(this, this);
        finishAchievementPresenter = new FinishAchievementPresenter(this, this);

        // initFragments must run before initViews, because the adapter and the offscreen limit are
        // built from the fragments list.
        initFragments();
        initViews();

        FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY");

        // Each fresh create clears the re-login flag; the re-login path in onNewIntent sets it
        // back to true.
        SharedPreferencesHelper.getInstance().setNeedReLogin(false);

        // Runs last, so the pager and the bottom bar are already set up before a tab is chosen.
        selectInitialTab();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new PlanFragment());
        fragments.add(new NewHealthFragment());
        fragments.add(new BodyBasicDataFragment());
        fragments.add(new PersonalFragment());

    }

    private void initViews() {
        versionPresenter.getCurrentVersion(Utils.getAppVersion(this));
        finishAchievementPresenter.getFinishAchievement();

        // With four fragments the limit is 3, so every page stays alive once created and switching
        // tabs does not destroy fragments.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        mViewPager.setAdapter(adapter);
        // Swiping is off; pages change only through the bottom bar or through code that calls
        // setCurrentItem.
        mViewPager.setScrollable(false);

        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Maps each tab id to its page, and false skips the scroll animation; an unknown
                // id leaves the page unchanged.
                switch (tabId) {
                    case R.id.tab_plan:
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_day_new:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab_data:
                        mViewPager.setCurrentItem(2, false);
                        break;
                    case R.id.tab_more:
                        mViewPager.setCurrentItem(3, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_add)
    void showAddDialog() {
        showPopupWindow();
    }

    /**
     * 弹出窗口
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_home_page, null, false);
        // Full width and wrapped height, shown with bottom gravity below, make the popup a strip
        // along the bottom edge of the screen.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and the back key while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.my_popup_window_anim_style_scale);
        // The background is a blurred snapshot of the screen, taken at the moment the popup opens.
        popupWindow.setBackgroundDrawable(captureBlurBackground());
        contentView.findViewById(R.id.tv_pop_1).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_2).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_3).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_4).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_5).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_6).setOnClickListener(this);
        // A tap on the root layout dismisses the popup without running any action.
        contentView.findViewById(R.id.ll_root).setOnClickListener(this);

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {

        // Each action case logs an analytics event where one is shown, starts its screen and then
        // dismisses the popup; these views exist only inside a popup built by showPopupWindow, so
        // popupWindow is set whenever they are clicked.
        switch (v.getId()) {
            default:
                break;
            case R.id.ll_root:
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_1://拍照添加

                MobclickAgent.onEvent(this, AppBuryDataContact.shortcutClickPhoto);

                // A missing key counts as true, so only the first photo tap opens the photo guide
                // and stores false; later taps open the camera and save the current meal type.
                if (true == SharedPreferencesHelper.getInstance().getBoolean("firstphoto", true)) {//第一次拍照
                    PhotoGuideActivity.start(this, true);
                    SharedPreferencesHelper.getInstance().put("firstphoto", false);

                } else {
                    Intent intent = new Intent(this, Camera2Activity.class);
                    startActivity(intent);

                    SharedPreferencesHelper.getInstance().put("mealType", Utils.getCurrentMealType());
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_2://搜索添加

                MobclickAgent.onEvent(this, AppBuryDataContact.shortcutClickSearch);

                SharedPreferencesHelper.getInstance().put("mealType", Utils.getCurrentMealType());
                SearchGuideActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_3://扫码添加

                MobclickAgent.onEvent(this, AppBuryDataContact.shortcutClickScan);

                Intent intent = new Intent(this, ScannerMirrorActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_4://今日饮水
                MobclickAgent.onEvent(this, AppBuryDataContact.shortcutClickDrink);
                DrinkRecordActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_5://记录睡眠
                SleepActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_6://我要反馈
                FeedbackAPI.openFeedbackActivity();
                popupWindow.dismiss();
                break;
        }
    }

    private Drawable captureBlurBackground() {
        // Snapshots the android.R.id.content view, so the status bar is not part of the image.
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.setDrawingCacheEnabled(true);
        contentView.buildDrawingCache();
        // Copies the cached bitmap, because turning the cache off on the next line can release it.
        Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
        contentView.setDrawingCacheEnabled(false);
        int radius = 5;
        // The raw copy is recycled right after this call, so blurScaled must return a separate
        // bitmap.
        Bitmap blurBitmap = BlurUtil.blurScaled(bitmap, radius, 5);
        bitmap.recycle();
        return new BitmapDrawable(getResources(), blurBitmap);
    }

    /**
     * 双击退出
     */
    private void exitOnDoubleBack() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms is
        // 1500 ms later, not over 2000, so the activity posts FinishEvent and finishes. A press at
        // 12500 ms would instead show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
            ToastHelper.show(R.string.toast_click_again_finish);
            lastBackPressedTime = System.currentTimeMillis();
        } else {
            EventBus.getDefault().post(new FinishEvent());
            finish();
        }
    }

    /**
     * No thread mode is set, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(LogoutFinishEvent event) {
        finish();
    }

    /**
     * No thread mode is set, so the popup is built on the posting thread, and this event has to be
     * posted from the main thread.
     */
    @Subscribe
    public void onEvent(ShowPopupWindowEvent event) {
        showPopupWindow();
    }

    /**
     * Runs on the main thread. While a re-login dialog is showing, further events are ignored;
     * otherwise the activity is relaunched with "reLogin", which onNewIntent handles when the
     * intent is delivered there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReLoginEvent event) {
        if (!ReLoginDialog.isShow()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("reLogin", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The chosen fragment is marked not loaded here, and the loop below then does the same for
        // every fragment.
        int index = intent.getIntExtra("index", -1);
        if (index != -1) {
            fragments.get(index).setLoaded(false);
            mViewPager.setCurrentItem(index, false);
            mBottomBar.selectTabAtPosition(index);
        }
        // The re-login path logs out of IM, shows the dialog, clears the saved user info and sets
        // the re-login flag; otherwise the push service is refreshed if it exists.
        if (intent.getBooleanExtra("reLogin", false)) {
            AppImHelper.getInstance().logout();
            ReLoginDialog.showDialog(this);
            SharedPreferencesHelper.getInstance().saveString("userInfo", "");
            SharedPreferencesHelper.getInstance().setNeedReLogin(true);
        } else if (MyApplication.getInstance().getPushService() != null) {
            MyApplication.getInstance().getPushService().refresh();
        }
        for (BaseViewPagerFragment fragment : fragments) {
            fragment.setLoaded(false);
        }
    }

    private void selectInitialTab() {
        // If "Umeng_1" is set, this opens the data tab (index 2), clears the flag and resets
        // "sp_mirror_time" to 0, so the mirror test does not start. Otherwise a nonzero stored
        // mirror time opens the mirror test with that time.
        boolean isUmengClick = SharedPreferencesHelper.getInstance().getBoolean("Umeng_1", false);
        if(isUmengClick) {
            mViewPager.setCurrentItem(2, false);
            mBottomBar.selectTabAtPosition(2);
            SharedPreferencesHelper.getInstance().put("Umeng_1", false);
            SharedPreferencesHelper.getInstance().put("sp_mirror_time", 0L);
        } else {
            long mirrorTime = SharedPreferencesHelper.getInstance().getLong("sp_mirror_time");
            if(mirrorTime != 0) {
                NewMirrorTestActivity.start(this, mirrorTime);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (versionPresenter != null)
            versionPresenter.unsubscribe();
        if (finishAchievementPresenter != null)
            finishAchievementPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(VersionBean.SoftwareVersion result) {
        // Only a newer version creates the popup, so checkVersionsPop stays null otherwise; the
        // popup gets the presenter.
        if (result.hasNewVersions()) {
            checkVersionsPop = new CheckVersionsPop(this, result);
            checkVersionsPop.setPresenter(versionPresenter);
            checkVersionsPop.show();
        }
    }

    @Override
    public void onAchievementResult(AchievementList results) {
        // Achievements are shown only for a non-null, non-empty list; the push refresh below runs
        // whatever the result.
        if (results != null && results.achievements != null && !results.achievements.isEmpty()) {
            AchievementPopBuilder.builder(this).show(results);
        }
        if (MyApplication.getInstance().getPushService() != null) {
            MyApplication.getInstance().getPushService().refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // When the update popup reports cantBack, back presses are ignored; otherwise, and also
        // when no popup exists, the double-press exit applies.
        if (checkVersionsPop == null || !checkVersionsPop.cantBack()) {
            exitOnDoubleBack();
        }
    }

}
