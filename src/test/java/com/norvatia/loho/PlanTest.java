package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static com.norvatia.loho.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.adapter.PlanSelectAdapter;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.ui.activity.HomeActivity;
import com.norvatia.loho.ui.activity.MyPlanActivity;
import com.norvatia.loho.ui.activity.PlanDetailActivity;
import com.norvatia.loho.ui.activity.PlanListSelectActivity;
import com.norvatia.loho.ui.activity.PlanPrepareActivity;
import com.norvatia.loho.ui.activity.PlanTaskActivity;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.params.BaseParams;
import com.norvatia.stub.ApiServer;
import com.norvatia.stub.Mirror;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plans: joining one, its days, the plans offered to a customer, finishing one. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    private Menu menu;

    @Before
    public void startStandIn() {
        StandIn.start();
    }

    /** Destroyed screens leave EventBus, so no screen of a test hears the next test's events */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    /** Opens the screen the last click of from started */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, StandIn.started(from, screen));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list of the page'th tab of My plans, once loaded */
    private static RecyclerView myPlans(MyPlanActivity mine, int page) {
        final SuperRecyclerView list = (SuperRecyclerView) mine.getSupportFragmentManager().getFragments()
                .get(page).getView().findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter() != null);
        return list.getRecyclerView();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void join(int planId, long start) {
        StandIn.Result<Object> joined = new StandIn.Result<>();
        StandIn.api().joinPlan(joined, planId, start, new BaseParams());
        joined.value();
    }

    /**
     * The user's plan of My plans, opened from its card. The plan's answer sets the title of the
     * menu item, which the action bar creates at the first frame, long before an answer comes on a
     * phone; here the answer may come first, so the menu is created right after onCreate.
     */
    private PlanDetailActivity openMine(MyPlanActivity mine) {
        final RecyclerView ongoing = myPlans(mine, 0);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 1);
        click(row(ongoing, 0).findViewById(R.id.card_view));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlanDetailActivity> controller = Robolectric.buildActivity(PlanDetailActivity.class, intent).create();
        final PlanDetailActivity detail = StandIn.keep(controller);
        menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        controller.start().postCreate(null).resume().visible();
        StandIn.waitFor(() -> detail.findViewById(R.id.ll_contain) != null);
        return detail;
    }

    @Test
    public void joiningAPlanMakesItOngoingInMyPlans() {
        LoginInfo user = StandIn.signIn();
        HomeActivity home = open(HomeActivity.class, new Intent());
        final SuperRecyclerView plans = (SuperRecyclerView) home.getSupportFragmentManager().getFragments()
                .get(0).getView().findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> plans.getAdapter().getItemCount() == 12);
        click(row(plans.getRecyclerView(), 1).findViewById(R.id.card_view));

        final PlanDetailActivity detail = next(home, PlanDetailActivity.class);
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_plan_title).equals("减重十斤"));
        assertEquals("30天", text(detail.getWindow().getDecorView(), R.id.tv_plan_days));
        click(detail.findViewById(R.id.btn_add_plan));

        final PlanPrepareActivity prepare = next(detail, PlanPrepareActivity.class);
        // no body data yet: measuring first and starting tomorrow is suggested
        StandIn.waitFor(() -> text(prepare.getWindow().getDecorView(), R.id.tv_start_time).equals("明天"));
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.tv_start_suggestion).getVisibility());
        click(prepare.findViewById(R.id.tv_start_time));
        ((WheelView) prepare.findViewById(R.id.gender)).setCurrentItem(0);
        click(prepare.findViewById(R.id.btnSubmit));
        assertEquals("今天", text(prepare.getWindow().getDecorView(), R.id.tv_start_time));
        click(prepare.findViewById(R.id.btn_start_plan));
        StandIn.waitFor(prepare::isFinishing);
        assertTrue(detail.isFinishing());

        List<JsonObject> joined = ApiServer.records(user.userInfo.userId, "plan");
        assertEquals(1, joined.size());
        assertEquals(20002, joined.get(0).get("planId").getAsInt());
        assertTrue(DateHelper.isToday(joined.get(0).get("joinDate").getAsLong()));

        MyPlanActivity mine = open(MyPlanActivity.class, null);
        final RecyclerView ongoing = myPlans(mine, 0);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 1);
        View card = row(ongoing, 0);
        assertEquals("减重十斤", text(card, R.id.tv_plan_title));
        assertEquals("1/30天", text(card, R.id.tv_plan_days));
        assertEquals("进行中", text(card, R.id.tv_tag));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_tag).getVisibility());
    }

    @Test
    public void aPlansTaskScreenShowsDayOnesSchedule() {
        StandIn.signIn();
        join(20001, System.currentTimeMillis());
        MyPlanActivity mine = open(MyPlanActivity.class, null);
        PlanDetailActivity detail = openMine(mine);
        ViewGroup days = (ViewGroup) detail.findViewById(R.id.ll_contain);
        assertEquals(21, days.getChildCount());
        assertEquals("第1天", text(days.getChildAt(0), R.id.tv_day));
        assertEquals("记录三餐血糖", text(days.getChildAt(0), R.id.tv_intro));
        assertEquals("学会选主食", text(days.getChildAt(1), R.id.tv_intro));
        click(days.getChildAt(0));

        final PlanTaskActivity task = next(detail, PlanTaskActivity.class);
        StandIn.waitFor(() -> text(task.getWindow().getDecorView(), R.id.tv_title).equals("精准控糖"));
        assertEquals("三餐定时定量，稳住一天的血糖", text(task.getWindow().getDecorView(), R.id.tv_sub_title));
        ViewGroup tasks = (ViewGroup) task.findViewById(R.id.ll_contain);
        assertEquals(3, tasks.getChildCount());
        assertEquals("07:30", text(tasks.getChildAt(0), R.id.tv_day));
        assertEquals("早餐前测空腹血糖", text(tasks.getChildAt(0), R.id.tv_intro));
        assertEquals("19:30", text(tasks.getChildAt(2), R.id.tv_day));
    }

    @Test
    public void aCustomersQueryListsOnlyThePlansHeIsNotIn() {
        LoginInfo customer = StandIn.signIn();
        join(20003, System.currentTimeMillis());
        StandIn.signIn();   // the coach
        final PlanListSelectActivity select = open(PlanListSelectActivity.class, new Intent()
                .putExtra("data", String.valueOf(customer.userInfo.userId)));
        final SuperRecyclerView list = (SuperRecyclerView) select.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the 12 listed plans but the one he is in
        List<PlansList.PlanDetail> offered = ((PlanSelectAdapter) list.getAdapter()).getItems();
        assertEquals(11, offered.size());
        for (PlansList.PlanDetail plan : offered) {
            assertTrue(plan.planId != 20003);
        }
        assertEquals("精准控糖", text(row(list.getRecyclerView(), 0), R.id.tv_plan_title));
        click(row(list.getRecyclerView(), 0).findViewById(R.id.ll_plan));
        assertTrue(select.isFinishing());
    }

    @Test
    public void aFinishedPlanMovesToTheFinishedTab() {
        StandIn.signIn();
        join(20004, System.currentTimeMillis());
        MyPlanActivity mine = open(MyPlanActivity.class, null);
        PlanDetailActivity detail = openMine(mine);
        // the plan's menu ends it
        assertEquals("退订计划", menu.getItem(0).getTitle());
        detail.onOptionsItemSelected(menu.getItem(0));
        StandIn.waitFor(detail::isFinishing);

        final RecyclerView ongoing = myPlans(mine, 0);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 0);
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        final RecyclerView finished = myPlans(mine, 1);
        StandIn.waitFor(() -> finished.getAdapter().getItemCount() == 1);
        assertEquals("早睡早起", text(row(finished, 0), R.id.tv_plan_title));
        assertEquals("1/21天", text(row(finished, 0), R.id.tv_plan_days));
    }

    @Test
    public void joiningAnotherPlanEndsTheRunningOneFirst() {
        LoginInfo user = StandIn.signIn();
        join(20001, System.currentTimeMillis());
        // the stand-in keeps one plan running
        StandIn.Result<Object> second = new StandIn.Result<>();
        StandIn.api().joinPlan(second, 20009, System.currentTimeMillis(), new BaseParams());
        assertEquals("请先终止当前计划", second.error().getMessage());

        final PlanDetailActivity detail = open(PlanDetailActivity.class,
                new Intent().putExtra("data", 20009).putExtra("category", -1));
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_plan_title).equals("告别夜宵"));
        click(detail.findViewById(R.id.btn_add_plan));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> ApiServer.records(user.userInfo.userId, "plan").get(0).has("endDate"));
        PlanPrepareActivity prepare = next(detail, PlanPrepareActivity.class);
        assertEquals(20009, prepare.getIntent().getIntExtra("data", 0));
    }

    @Test
    public void preparationFollowsTheBodyDataAndTheChosenStartDay() throws Exception {
        LoginInfo user = StandIn.signIn();
        Map<String, Double> values = new HashMap<>();
        values.put("bodyWeight", 80.0);
        values.put("bodyHeight", 170.0);
        new Mirror(user.token).measure(values);
        final PlanPrepareActivity prepare = open(PlanPrepareActivity.class, new Intent().putExtra("data", 20003));
        // BMI 27.7: over, so a 500 kcal gap below 80 kg x 28; nothing keeps him from starting today
        StandIn.waitFor(() -> text(prepare.getWindow().getDecorView(), R.id.tv_start_time).equals("今天"));
        assertEquals(View.GONE, prepare.findViewById(R.id.tv_start_suggestion).getVisibility());
        assertEquals("1", text(prepare.getWindow().getDecorView(), R.id.tv_weight_change));
        assertEquals("1740", text(prepare.getWindow().getDecorView(), R.id.tv_recom_calories));

        click(prepare.findViewById(R.id.tv_start_time));
        ((WheelView) prepare.findViewById(R.id.gender)).setCurrentItem(2);
        click(prepare.findViewById(R.id.btnSubmit));
        click(prepare.findViewById(R.id.btn_start_plan));
        StandIn.waitFor(prepare::isFinishing);
        // not begun yet: ongoing, without the running tag
        MyPlanActivity mine = open(MyPlanActivity.class, null);
        final RecyclerView ongoing = myPlans(mine, 0);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 1);
        assertEquals("0/14天", text(row(ongoing, 0), R.id.tv_plan_days));
        assertEquals(View.GONE, row(ongoing, 0).findViewById(R.id.tv_tag).getVisibility());
        assertFalse(DateHelper.isToday(ApiServer.records(user.userInfo.userId, "plan").get(0).get("joinDate").getAsLong()));
    }
}
