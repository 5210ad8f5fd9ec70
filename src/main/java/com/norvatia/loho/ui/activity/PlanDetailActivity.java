/*
 * Shows the details of one plan and lets the user join it, unsubscribe from it or delete it.
 * initData registers with EventBus and asks the presenter for data, choosing the request by
 * whether a category extra was passed. The presenter answers through showPlanResult or
 * showMyPlanResult, which fill the header, set the menu item by plan status and put two fragments
 * in one container that the tabs switch between. The menu item and the join button call the
 * presenter; unsubscribeResult and deleteResult post refresh events and then finish or open
 * PlanPrepareActivity, depending on redirectAfterUnsubscribe.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.event.RefreshPlanEvent;
import com.norvatia.loho.presenter.PlanConfigurePresenter;
import com.norvatia.loho.ui.fragment.PlanIntroFragment;
import com.norvatia.loho.ui.fragment.PlanScheduleFragment;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.PlanConfigureInfo;
import com.norvatia.net.mvp.PlanConfigureContract;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 详情
 */

public class PlanDetailActivity extends BasePresenterActivity implements PlanConfigureContract.View {
    /**
     * Plan id from the "data" extra, or -1 if it is absent. It is passed to the presenter and to
     * PlanPrepareActivity.
     */
    private int planId;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.btn_add_plan)
    Button mBtnAddPlan;
    @BindView(R.id.scoreView)
    ScrollView mScoreView;
    @BindView(R.id.iv_theme_cover)
    RatioImageView mIvThemeCover;
    @BindView(R.id.tv_plan_title)
    TextView mTvPlanTitle;
    @BindView(R.id.tv_plan_days)
    TextView mTvPlanDays;
    @BindView(R.id.tv_plan_paymentCommon)
    TextView mTvPlanPaymentCommon;
    @BindView(R.id.fl_contain)
    FrameLayout mFlContain;
    @BindView(R.id.tv_tag)
    TextView mTvTag;

    /**
     * Position of the tab selected last, written by both tab listeners.
     */
    private int currentTab;
    /**
     * Stays -1 until plan info arrives. Then 0 or 1 gives the menu title 退订计划, 2 gives 删除计划, and
     * any other value hides the item.
     */
    private int planStatus;
    /**
     * -1 means no "category" extra, which selects getPlanAndConfigure in initData. showPlanResult
     * overwrites it with plan.puId when that is nonzero, and it is the value passed to
     * unsubscribePlan and deletePlan from the menu.
     */
    private int planCategory;

    /**
     * A value above 0 makes joinPlan ask for confirmation before switching plans.
     * executingPlanName and executingPlanPuId are updated only in that case, so otherwise they
     * keep earlier values.
     */
    private int executingPlanNo;
    private String executingPlanName;
    private int executingPlanPuId;

    /**
     * Id of the single menu item added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private final int menuActionId = 8888;
    private MenuItem subscribeMenuItem;

    /**
     * Read each time the menu is built. Once hideMenuAction clears it, every rebuild keeps the
     * item hidden.
     */
    private boolean menuActionVisible = true;

    /**
     * True when unsubscribing from the menu, so the screen finishes. False when replacing the
     * running plan from the join dialog, so PlanPrepareActivity opens.
     */
    private boolean redirectAfterUnsubscribe = true;

    @Override
    public IBasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Puts the extras "data" and "category" that handleIntent reads back. Pass -1 as plancategory
     * to load through getPlanAndConfigure.
     */
    public static void start(Context context, int data, int plancategory) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("category", plancategory);
        context.startActivity(intent);
    }

    public PlanConfigurePresenter newPresenter() {
        return new PlanConfigurePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        planId = intent.getIntExtra("data", -1);
        planCategory = intent.getIntExtra("category", -1);
    }

    /**
     * Sets the -1 defaults before handleIntent runs. getIntExtra returns the same -1 when an extra
     * is missing.
     */
    public PlanDetailActivity() {
        planStatus = -1;
        planCategory = -1;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // With a category, the user's own plan is requested. Without one, the plan and its
        // configuration are requested by id alone.
        if (planCategory != -1) {
            ((PlanConfigurePresenter) presenter).getMyPlanConfigure(planId, planCategory);
        } else {
            ((PlanConfigurePresenter) presenter).getPlanAndConfigure(planId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is created anew with the 退订计划 title on every menu build, so a title set earlier
        // is replaced whenever the menu is invalidated.
        subscribeMenuItem = menu.add(0, menuActionId, 0, "退订计划");
        subscribeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        if (menuActionVisible) {
            subscribeMenuItem.setVisible(true);
        } else {
            subscribeMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, and the item is then built
     * hidden.
     */
    private void hideMenuAction(){
        menuActionVisible = false;
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case menuActionId:
                // The current title, set by plan status in showPlanResult or showMyPlanResult,
                // decides whether the item unsubscribes or deletes.
                if ("退订计划" == subscribeMenuItem.getTitle()) {
                    redirectAfterUnsubscribe = true;
                    ((PlanConfigurePresenter) presenter).unsubscribePlan(planCategory);
                }
                if ("删除计划" == subscribeMenuItem.getTitle()) {
                    ((PlanConfigurePresenter) presenter).deletePlan(planCategory);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_add_plan)
    void joinPlan() {

        MobclickAgent.onEvent(this, AppBuryDataContact.planClickTakePartIn);
        // Joining while another plan is running first asks to end that plan. With no running plan,
        // the prepare screen opens at once.
        if (executingPlanNo > 0) {
            SpannableString message = new SpannableString(executingPlanName + "\r\n\r\n" + "确定终止并更换其他计划吗?");
            // The span enlarges only the first executingPlanName.length() characters to 22 dip,
            // since the true argument means dip. A 6-character name gets the large size, and the
            // question after the line breaks keeps the default size.
            message.setSpan(new AbsoluteSizeSpan(22, true), 0, executingPlanName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            new AlertDialog.Builder(this).setTitle("当前计划")
                    .setMessage(message).setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Unsubscribes the running plan by its own puId, not this plan. The flag set
                    // first makes unsubscribeResult open PlanPrepareActivity for planId instead of
                    // finishing.
                    redirectAfterUnsubscribe = false;
                    ((PlanConfigurePresenter) presenter).unsubscribePlan(executingPlanPuId);
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            PlanPrepareActivity.start(this, planId);
        }
    }

    /**
     * Index 0 holds the introduction and index 1 the schedule. The tab listeners rely on this
     * order to map tab positions to fragments.
     */
    private ArrayList<BaseViewPagerFragment> buildFragments(PlanConfigureInfo info) {
        ArrayList<BaseViewPagerFragment> list = new ArrayList<>();
        list.add(PlanIntroFragment.newInstance(info.plan.planIntroduction));
        list.add(PlanScheduleFragment.newInstance(info.planConfigure, true));
        return list;
    }

    /**
     * Same order as buildFragments, but the schedule fragment is built with the plan id, stage and
     * status. The category argument is not read.
     */
    private ArrayList<BaseViewPagerFragment> buildMyPlanFragments(PlanConfigureInfo info, int category) {
        ArrayList<BaseViewPagerFragment> list = new ArrayList<>();
        list.add(PlanIntroFragment.newInstance(info.plan.planIntroduction));
        list.add(PlanScheduleFragment.newInstanceForAll(info.planConfigure, info.plan.planId, info.plan.getPuStage(), info.plan.planStatus, false));
        return list;
    }

    @Override
    public void showPlanResult(final PlanConfigureInfo info) {
        // Relies on onCreateOptionsMenu having already run, because subscribeMenuItem is used a
        // few lines below.
        executingPlanNo = info.executingPlanNo;
        if (info.executingPlanNo > 0) {
            this.executingPlanName = info.executingPlanName;
            this.executingPlanPuId = info.executingPlanPuId;
        }

        planStatus = info.plan.getPlanStatus();
        if (planStatus == 0 || 1 == planStatus) {
            subscribeMenuItem.setTitle("退订计划");
        } else if (2 == planStatus) {
            subscribeMenuItem.setTitle("删除计划");
        } else {
            hideMenuAction();
        }

        // A nonzero puId sends the info to showMyPlanResult. Before that, planCategory takes the
        // puId so that later unsubscribe and delete calls use it.
        if (info.plan.puId != 0){
            planCategory = info.plan.puId;
            mBtnAddPlan.setVisibility(View.INVISIBLE);
            showMyPlanResult(info);
        }else {

            mBtnAddPlan.setVisibility(View.VISIBLE);
            mTvPlanTitle.setText(info.plan.planTitle);
            mTvPlanDays.setText(info.plan.planDays + "天");
            mTvPlanPaymentCommon.setText(info.plan.paymentCommon);
            ImageDisplayHelper.displayImage(info.plan.planThemeCover, R.mipmap.bg_loho_zhanwei, mIvThemeCover);
            final ArrayList<BaseViewPagerFragment> fragments = buildFragments(info);
            // Both fragments live in one container and the tabs only toggle which is shown, so
            // neither is recreated when switching. The introduction shows first here.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_contain, fragments.get(0))
                    .add(R.id.fl_contain, fragments.get(1))
                    .show(fragments.get(0))
                    .hide(fragments.get(1))
                    .commit();
            mTabLayout.addTab(mTabLayout.newTab().setText("计划简介"));
            mTabLayout.addTab(mTabLayout.newTab().setText("日程(" + info.plan.planDays + "天)"));
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    currentTab = tab.getPosition();
                    if (currentTab == 0) {
                        getSupportFragmentManager().beginTransaction().hide(fragments.get(1)).show(fragments.get(0)).commit();


                    } else {
                        getSupportFragmentManager().beginTransaction().hide(fragments.get(0)).show(fragments.get(1)).commit();
                    }
                    // After each switch the scroll view moves smoothly to y = 20 px.
                    mScoreView.smoothScrollTo(0, 20);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Must run after the tabs exist, because it lays out the current tab views. On the puId
        // branch showMyPlanResult has already applied it, and this repeats the same margins.
        applyTabSpacing(mTabLayout,56,56);


    }

    @Override
    public void showMyPlanResult(final PlanConfigureInfo info) {
        // GONE also frees the button's space. When called through showPlanResult, this overrides
        // the INVISIBLE set there.
        mBtnAddPlan.setVisibility(View.GONE);
        // Repeats the status-to-title mapping because the presenter can call this method directly,
        // without going through showPlanResult.
        planStatus = info.plan.getPlanStatus();
        if (planStatus == 0 || 1 == planStatus) {
            subscribeMenuItem.setTitle("退订计划");
        } else if (2 == planStatus) {
            subscribeMenuItem.setTitle("删除计划");
        } else {
            hideMenuAction();
        }
        mTvPlanTitle.setText(info.plan.planTitle);
        mTvPlanDays.setText(info.plan.planDays + "天");
        mTvPlanPaymentCommon.setText(info.plan.paymentCommon);
        ImageDisplayHelper.displayImage(info.plan.planThemeCover, R.mipmap.bg_loho_zhanwei, mIvThemeCover);
        final ArrayList<BaseViewPagerFragment> fragments = buildMyPlanFragments(info, planCategory);
        // Opposite of showPlanResult: the schedule is shown and the introduction hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_contain, fragments.get(0))
                .add(R.id.fl_contain, fragments.get(1))
                .show(fragments.get(1))
                .hide(fragments.get(0))
                .commit();
        mTabLayout.addTab(mTabLayout.newTab().setText("计划简介"));
        mTabLayout.addTab(mTabLayout.newTab().setText("日程(" + info.plan.planDays + "天)"));
        // Selects the schedule tab before the listener is attached, so no extra transaction runs.
        // The fragment shown by the commit above already matches the selected tab.
        mTabLayout.getTabAt(1).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                if (currentTab == 0) {
                    getSupportFragmentManager().beginTransaction().hide(fragments.get(1)).show(fragments.get(0)).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(fragments.get(0)).show(fragments.get(1)).commit();
                }
                mScoreView.smoothScrollTo(0, 20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        applyTabSpacing(mTabLayout,56,56);
    }

    /**
     * Both refresh events go out before the screen leaves. This activity is itself subscribed, so
     * the RefreshPlanEvent also reaches onEvent, which calls finish().
     */
    @Override
    public void unsubscribeResult() {
        EventBus.getDefault().post(new RefreshPlanEvent());
        EventBus.getDefault().post(new RefreshDrinkEvent());
        if (!redirectAfterUnsubscribe) {
            PlanPrepareActivity.start(this, planId);
        } else {
            finish();
        }
    }

    /**
     * Same event posting as unsubscribeResult, but deletion always closes the screen.
     */
    @Override
    public void deleteResult() {
        EventBus.getDefault().post(new RefreshPlanEvent());
        EventBus.getDefault().post(new RefreshDrinkEvent());
        finish();
    }

    /**
     * Any RefreshPlanEvent, including those this screen posts, closes it.
     */
    @Subscribe
    public void onEvent(RefreshPlanEvent event) {
        finish();
    }

    /**
     * Reads TabLayout's private field slidingTabIndicator by reflection, so that name must match the
     * TabLayout in use. Gives every tab equal width plus left and right margins given in dp. The
     * dp are converted with the system display metrics and truncated, e.g. 56 dp at density 1.5
     * gives 84 px.
     */
    public void applyTabSpacing(TabLayout tabs, final int left, final int right) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The lookup searches only the runtime class's own fields. On NoSuchFieldException the
            // trace is printed and tabStrip stays null.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Margins use the system display metrics rather than the activity's resources.
        int l = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int r = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clearing the padding leaves the margins as the only spacing around each tab.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            params.leftMargin = l;
            params.rightMargin = r;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


}
