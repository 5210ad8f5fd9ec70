/*
 * Robolectric tests that drive the plan screens end to end: joining a plan, reading its days and
 * tasks, a coach offering plans to a customer, ending a plan, and asking the coach a question with
 * a photo. Each test signs in through StandIn, sometimes joins a plan directly through
 * StandIn.api(), then opens activities and waits with StandIn.waitFor until lists and texts that
 * load asynchronously have arrived. Checks read both the views and what ApiServer.records holds
 * for the user under a record kind such as "plan". Screens are chained by taking the intent the
 * previous click started and launching it, so extras pass from one screen to the next as they
 * would on a phone. State carries over between tests unless the @Before and @After methods reset
 * it, so StandIn.start runs before every test and screens are closed and the IM client logged out
 * after it.
 */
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
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.adapter.MessagesCenterAdapter;
import com.norvatia.loho.adapter.PlanSelectAdapter;
import com.norvatia.loho.albumlibrary.ImageSelectorActivity;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.service.SystemMessagePushService;
import com.norvatia.loho.ui.activity.ChatActivity;
import com.norvatia.loho.ui.activity.HomeActivity;
import com.norvatia.loho.ui.activity.LoginActivity;
import com.norvatia.loho.ui.activity.MessagesCenterActivity;
import com.norvatia.loho.ui.activity.MyPlanActivity;
import com.norvatia.loho.ui.activity.PlanDetailActivity;
import com.norvatia.loho.ui.activity.PlanListSelectActivity;
import com.norvatia.loho.ui.activity.PlanPrepareActivity;
import com.norvatia.loho.ui.activity.PlanTaskActivity;
import com.norvatia.loho.ui.activity.QuickQuestionActivity;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.bean.UserInfoBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.stub.ApiServer;
import com.norvatia.stub.Mirror;
import com.zalletia.imlibrary.app.AppImHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Plans: joining one, its days, the plans offered to a customer, finishing one. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    /**
     * Filled by openMine, which returns only the activity, and read afterwards by the test that
     * ends a plan through the menu item.
     */
    private Menu menu;

    @Before
    public void startStandIn() {
        StandIn.start();
    }

    /** Destroyed screens leave EventBus, so no screen of a test hears the next test's events */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
        // Runs after the screens are closed, so a test that logged the IM client in (through
        // askFromThePlanTab or a login screen) does not start the next test still logged in.
        AppImHelper.getInstance().logout();
    }

    /** Opens the screen the last click of from started */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // The intent comes from StandIn.started for exactly this screen class, and open launches
        // it with that same intent, so extras such as "data" reach the new screen.
        return open(screen, StandIn.started(from, screen));
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if id is not a TextView, and NullPointerException if the view
        // has no such child.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list of the page'th tab of My plans, once loaded */
    private static RecyclerView myPlans(MyPlanActivity mine, int page) {
        // Fragment 0 is the ongoing tab and fragment 1 the finished tab; the fragment's view must
        // already exist. The adapter is null until the list is set up, so callers wait for it
        // before reading counts.
        final SuperRecyclerView list = (SuperRecyclerView) mine.getSupportFragmentManager().getFragments()
                .get(page).getView().findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter() != null);
        return list.getRecyclerView();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper runs the layout pass after the scroll, which binds the holder;
        // without it findViewHolderForAdapterPosition returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void join(int planId, long start) {
        StandIn.Result<Object> joined = new StandIn.Result<>();
        // The join goes straight to the API with no screen involved, so tests can start with a
        // plan already running.
        StandIn.api().joinPlan(joined, planId, start, new BaseParams());
        // Waits on the answer here, so the plan exists on the server before any screen asks for My
        // plans.
        joined.value();
    }

    /**
     * The user's plan of My plans, opened from its card. The plan's answer sets the title of the
     * menu item, which the action bar creates at the first frame, long before an answer comes on a
     * phone; here the answer may come first, so the menu is created right after onCreate.
     */
    private PlanDetailActivity openMine(MyPlanActivity mine) {
        final RecyclerView ongoing = myPlans(mine, 0);
        // Exactly one ongoing plan is expected, because each caller joins one plan first; the card
        // at row 0 is the one clicked.
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 1);
        click(row(ongoing, 0).findViewById(R.id.card_view));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Only create() runs at this point, so the menu can be built between onCreate and start,
        // before any answer can set its item title.
        ActivityController<PlanDetailActivity> controller = Robolectric.buildActivity(PlanDetailActivity.class, intent).create();
        final PlanDetailActivity detail = StandIn.keep(controller);
        menu = new RoboMenu(detail);
        // The RoboMenu is kept in the field so the test can later read and select its first item.
        detail.onCreateOptionsMenu(menu);
        controller.start().postCreate(null).resume().visible();
        // ll_contain holds the day rows and is only present once the plan's answer has been shown.
        StandIn.waitFor(() -> detail.findViewById(R.id.ll_contain) != null);
        return detail;
    }

    @Test
    public void joiningAPlanMakesItOngoingInMyPlans() {
        LoginInfo user = StandIn.signIn();
        HomeActivity home = open(HomeActivity.class, new Intent());
        // Fragment 0 of the home screen is the plan tab, whose list is filled from the server.
        final SuperRecyclerView plans = (SuperRecyclerView) home.getSupportFragmentManager().getFragments()
                .get(0).getView().findViewById(R.id.recycle_view);
        // The listed plans number 12; row 1, the second card, is the plan recorded below with
        // planId 20002.
        StandIn.waitFor(() -> plans.getAdapter().getItemCount() == 12);
        click(row(plans.getRecyclerView(), 1).findViewById(R.id.card_view));

        final PlanDetailActivity detail = next(home, PlanDetailActivity.class);
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_plan_title).equals("减重十斤"));
        assertEquals("30天", text(detail.getWindow().getDecorView(), R.id.tv_plan_days));
        // the intro follows its own site's links; another site's opens in the browser
        WebView intro = detail.findViewById(R.id.webView);
        // The first URL is on the intro's own site and is loaded into the WebView; the second is
        // on another host and leads to an ACTION_VIEW intent instead of a load.
        shadowOf(intro).getWebViewClient().shouldOverrideUrlLoading(intro, "http://h5.loho.example/plan/faq.html");
        shadowOf(intro).getWebViewClient().shouldOverrideUrlLoading(intro, "http://elsewhere.example/");
        assertEquals("http://h5.loho.example/plan/faq.html", shadowOf(intro).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
        click(detail.findViewById(R.id.btn_add_plan));

        final PlanPrepareActivity prepare = next(detail, PlanPrepareActivity.class);
        // no body data yet: measuring first and starting tomorrow is suggested
        StandIn.waitFor(() -> text(prepare.getWindow().getDecorView(), R.id.tv_start_time).equals("明天"));
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.tv_start_suggestion).getVisibility());
        // Tapping the start day opens the wheel picker; item 0 and btnSubmit change the suggested
        // tomorrow to today.
        click(prepare.findViewById(R.id.tv_start_time));
        ((WheelView) prepare.findViewById(R.id.gender)).setCurrentItem(0);
        click(prepare.findViewById(R.id.btnSubmit));
        assertEquals("今天", text(prepare.getWindow().getDecorView(), R.id.tv_start_time));
        click(prepare.findViewById(R.id.btn_start_plan));
        // Starting the plan finishes the prepare screen and also the detail screen that opened it.
        StandIn.waitFor(prepare::isFinishing);
        assertTrue(detail.isFinishing());

        // Exactly one plan record is stored for the user: the second listed plan, with a join date
        // of today because today was picked.
        List<JsonObject> joined = ApiServer.records(user.userInfo.userId, "plan");
        assertEquals(1, joined.size());
        assertEquals(20002, joined.get(0).get("planId").getAsInt());
        assertTrue(DateHelper.isToday(joined.get(0).get("joinDate").getAsLong()));

        MyPlanActivity mine = open(MyPlanActivity.class, null);
        final RecyclerView ongoing = myPlans(mine, 0);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 1);
        View card = row(ongoing, 0);
        assertEquals("减重十斤", text(card, R.id.tv_plan_title));
        // Joined today, so this is day 1 of the plan's 30 days, and the running tag is shown.
        assertEquals("1/30天", text(card, R.id.tv_plan_days));
        assertEquals("进行中", text(card, R.id.tv_tag));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_tag).getVisibility());
    }

    @Test
    public void aPlansTaskScreenShowsDayOnesSchedule() {
        StandIn.signIn();
        // Joined with the current time, so day 1 of plan 20001 is today.
        join(20001, System.currentTimeMillis());
        MyPlanActivity mine = open(MyPlanActivity.class, null);
        PlanDetailActivity detail = openMine(mine);
        ViewGroup days = (ViewGroup) detail.findViewById(R.id.ll_contain);
        // One row per day of the plan: 21 rows, with day 1 at index 0.
        assertEquals(21, days.getChildCount());
        assertEquals("第1天", text(days.getChildAt(0), R.id.tv_day));
        assertEquals("记录三餐血糖", text(days.getChildAt(0), R.id.tv_intro));
        assertEquals("学会选主食", text(days.getChildAt(1), R.id.tv_intro));
        // Clicking the day 1 row opens that day's task screen.
        click(days.getChildAt(0));

        final PlanTaskActivity task = next(detail, PlanTaskActivity.class);
        StandIn.waitFor(() -> text(task.getWindow().getDecorView(), R.id.tv_title).equals("精准控糖"));
        assertEquals("三餐定时定量，稳住一天的血糖", text(task.getWindow().getDecorView(), R.id.tv_sub_title));
        ViewGroup tasks = (ViewGroup) task.findViewById(R.id.ll_contain);
        // Three tasks are listed for day 1, with their times in tv_day, from 07:30 in the first
        // row to 19:30 in the third.
        assertEquals(3, tasks.getChildCount());
        assertEquals("07:30", text(tasks.getChildAt(0), R.id.tv_day));
        assertEquals("早餐前测空腹血糖", text(tasks.getChildAt(0), R.id.tv_intro));
        assertEquals("19:30", text(tasks.getChildAt(2), R.id.tv_day));
    }

    @Test
    public void aCustomersQueryListsOnlyThePlansHeIsNotIn() {
        LoginInfo customer = StandIn.signIn();
        // The customer joins plan 20003 under his own session before the coach signs in.
        join(20003, System.currentTimeMillis());
        // A second sign-in replaces the customer's session with the coach's; the customer's id is
        // kept only in the customer variable.
        StandIn.signIn();   // the coach
        final PlanListSelectActivity select = open(PlanListSelectActivity.class, new Intent()
                .putExtra("data", String.valueOf(customer.userInfo.userId)));
        final SuperRecyclerView list = (SuperRecyclerView) select.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the 12 listed plans but the one he is in
        List<PlansList.PlanDetail> offered = ((PlanSelectAdapter) list.getAdapter()).getItems();
        // 12 listed plans minus the one he joined leaves 11, and the loop checks that 20003 is not
        // among them.
        assertEquals(11, offered.size());
        for (PlansList.PlanDetail plan : offered) {
            assertTrue(plan.planId != 20003);
        }
        assertEquals("精准控糖", text(row(list.getRecyclerView(), 0), R.id.tv_plan_title));
        click(row(list.getRecyclerView(), 0).findViewById(R.id.ll_plan));
        // Choosing a plan finishes the select screen straight away.
        assertTrue(select.isFinishing());
    }

    @Test
    public void aFinishedPlanMovesToTheFinishedTab() {
        StandIn.signIn();
        // Plan 20004 is the one expected later in the finished tab.
        join(20004, System.currentTimeMillis());
        MyPlanActivity mine = open(MyPlanActivity.class, null);
        PlanDetailActivity detail = openMine(mine);
        // the plan's menu ends it
        assertEquals("退订计划", menu.getItem(0).getTitle());
        // The menu item is selected by hand on the RoboMenu that openMine built, which ends the
        // plan and closes the detail screen.
        detail.onOptionsItemSelected(menu.getItem(0));
        StandIn.waitFor(detail::isFinishing);

        // The same My plans screen is still open; its ongoing tab reloads and must drop to 0
        // plans.
        final RecyclerView ongoing = myPlans(mine, 0);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 0);
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        final RecyclerView finished = myPlans(mine, 1);
        StandIn.waitFor(() -> finished.getAdapter().getItemCount() == 1);
        assertEquals("早睡早起", text(row(finished, 0), R.id.tv_plan_title));
        // The finished plan keeps its day count of 1 out of 21 days.
        assertEquals("1/21天", text(row(finished, 0), R.id.tv_plan_days));
    }

    @Test
    public void joiningAnotherPlanEndsTheRunningOneFirst() {
        LoginInfo user = StandIn.signIn();
        // Plan 20001 is running when the second join is tried.
        join(20001, System.currentTimeMillis());
        // the stand-in keeps one plan running
        StandIn.Result<Object> second = new StandIn.Result<>();
        StandIn.api().joinPlan(second, 20009, System.currentTimeMillis(), new BaseParams());
        // A second join while a plan is running is refused through error() with this message, and
        // no record is added.
        assertEquals("请先终止当前计划", second.error().getMessage());

        final PlanDetailActivity detail = open(PlanDetailActivity.class,
                new Intent().putExtra("data", 20009).putExtra("category", -1));
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_plan_title).equals("告别夜宵"));
        click(detail.findViewById(R.id.btn_add_plan));
        // Because a plan is already running, adding another first shows a dialog, whose positive
        // button confirms ending the running plan.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The running plan's record is ended by gaining an endDate field; only after that is the
        // prepare screen started.
        StandIn.waitFor(() -> ApiServer.records(user.userInfo.userId, "plan").get(0).has("endDate"));
        PlanPrepareActivity prepare = next(detail, PlanPrepareActivity.class);
        // The prepare screen receives the new plan's id, not the id of the plan that was ended.
        assertEquals(20009, prepare.getIntent().getIntExtra("data", 0));
    }

    /**
     * A signed-in customer, logged into IM by the push service, asks from the plan tab's
     * health-professor entry: the question and a photo go to the chat with the coach it opens.
     */
    private ChatActivity askFromThePlanTab(String question) throws Exception {
        StandIn.signIn();
        // The push service is started by hand, and its requestLogin logs the signed-in customer
        // into IM, which the chat below needs.
        Robolectric.setupService(SystemMessagePushService.class).requestLogin();
        StandIn.waitFor(() -> AppImHelper.getInstance().isLoggedIn());
        HomeActivity home = open(HomeActivity.class, new Intent());
        // Fragment 0 of the home screen holds the health-professor entry.
        click(home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_health_professor));
        QuickQuestionActivity quick = next(home, QuickQuestionActivity.class);
        ((EditText) quick.findViewById(R.id.et_question)).setText(question);

        // Storage is reported as mounted before the photo is chosen, through iv_photo and then
        // tv_photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(quick.findViewById(R.id.iv_photo));
        click(quick.findViewById(R.id.tv_photo));
        Intent album = StandIn.started(quick, ImageSelectorActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question.png");
        // A real 40x30 PNG is written to the cache directory, so the path returned from the album
        // points at a readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The album's answer is fed back as the result for the intent the album was started with,
        // carrying the path list under "select_result".
        shadowOf(quick).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        shadowOf(quick).clickMenuItem(R.id.menu_question_next);
        ChatActivity chat = next(quick, ChatActivity.class);
        // the question goes out after 50 ms, the photos after 100 ms: as on a phone, each send
        // (on an io thread) lands before the next post runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StandIn.waitFor(() -> shown(chat) == 1);
        // A further 150 ms brings the clock to 200 ms, past the photos' 100 ms post, and the image
        // becomes the second message shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        StandIn.waitFor(() -> shown(chat) == 2);
        return chat;
    }

    private static int shown(ChatActivity chat) {
        // The count covers every message in the chat list, sent and received alike.
        return ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void theHealthProfessorEntryTakesAQuestionWithAPhotoToTheCoach() throws Exception {
        ChatActivity chat = askFromThePlanTab("最近晚上总是很饿，怎么办才好");
        // The chat is the group whose id is "group" followed by the customer's userId.
        assertEquals("group" + GlobalUserInfo.getInstance().userId, chat.getIntent().getStringExtra("chatId"));
        List<EMMessage> sent = EMClient.getInstance().chatManager()
                .getConversation(chat.getIntent().getStringExtra("chatId")).getAllMessages();
        // The stored conversation holds the text first and the image second, in the order they
        // were posted.
        assertEquals(2, sent.size());
        assertEquals("最近晚上总是很饿，怎么办才好", ((EMTextMessageBody) sent.get(0).getBody()).getMessage());
        assertEquals(EMMessage.Type.IMAGE, sent.get(1).getType());
        assertEquals(2, shown(chat));
    }

    @Test
    public void aCoachSignsInAndOffersThePlanTheCustomerReceives() throws Exception {
        ChatActivity asked = askFromThePlanTab("想在一个月内减掉五斤体重");
        String group = asked.getIntent().getStringExtra("chatId");
        // The customer's IM name is kept here, because the coach's sign-in below replaces
        // GlobalUserInfo.
        String customer = GlobalUserInfo.getInstance().easemobUsername;
        StandIn.Result<CoachBean> coachResult = new StandIn.Result<>();
        StandIn.api().getCoach(coachResult, new BaseParams());
        // The coach bound to this customer is asked of the API while the customer is still signed
        // in.
        UserInfoBean coach = coachResult.value().userInfo;
        JsonObject signIn = null;
        // Sign-in details are looked up by the coach's userId in the server's data file, with a
        // path relative to the working directory; if no entry matches, signIn stays null and the
        // next lines throw.
        try (Reader data = new InputStreamReader(new FileInputStream("stubs/server/data/coaches.json"), "UTF-8")) {
            for (JsonElement entry : new JsonParser().parse(data).getAsJsonArray()) {
                if (entry.getAsJsonObject().get("userId").getAsInt() == coach.userId) {
                    signIn = entry.getAsJsonObject();
                }
            }
        }
        // the coach's phone, where nobody is signed in yet
        StandIn.closeScreens();
        // Closing the screens and logging out of IM leaves the app as on another phone with nobody
        // signed in.
        AppImHelper.getInstance().logout();

        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(signIn.get("mobilePhone").getAsString());
        ((EditText) login.findViewById(R.id.et_password)).setText(signIn.get("password").getAsString());
        // The coach signs in through the login screen itself, with the phone number and password
        // read from the file.
        click(login.findViewById(R.id.btn_login));
        HomeActivity home = next(login, HomeActivity.class);
        assertTrue(GlobalUserInfo.getInstance().isPersonCoach);
        // The coach's IM login happens asynchronously after the home screen opens, so the test
        // waits for the coach's IM name.
        StandIn.waitFor(() -> coach.easemobUsername.equals(EMClient.getInstance().getCurrentUser()));
        click(home.findViewById(R.id.tab_more));
        // The more tab's fragment, at index 3, holds the message-centre entry.
        click(home.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.ll_message));
        MessagesCenterActivity centre = next(home, MessagesCenterActivity.class);
        RecyclerView conversations = ((SuperRecyclerView) centre.findViewById(R.id.recycle_view)).getRecyclerView();
        // The adapter is set only once conversations are loaded, and more than one row is needed
        // before row 1 is read.
        StandIn.waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getItemCount() > 1);
        // newest first: the group of the customer who just asked
        assertEquals(group, ((MessagesCenterAdapter) conversations.getAdapter()).getItem(1).conversationId());
        click(row(conversations, 1));

        ChatActivity chat = next(centre, ChatActivity.class);
        // The customer's question and photo reach the coach as the two messages shown.
        StandIn.waitFor(() -> shown(chat) == 2);
        click(chat.findViewById(R.id.btn_more));
        // The plan entry appears behind btn_more on the coach's side of the chat.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_plan).getVisibility());
        click(chat.findViewById(R.id.tv_plan));
        PlanListSelectActivity select = next(chat, PlanListSelectActivity.class);
        SuperRecyclerView plans = (SuperRecyclerView) select.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> plans.getAdapter().getItemCount() > 0);
        // The first offered plan is chosen; it is sent back into the chat, which then shows 3
        // messages.
        click(row(plans.getRecyclerView(), 0).findViewById(R.id.ll_plan));
        StandIn.waitFor(() -> shown(chat) == 3);

        // the customer finds it in the group's chat
        StandIn.Result<String> again = new StandIn.Result<>();
        // The customer logs back in with the name kept above, so that his copy of the group
        // conversation gets the coach's message.
        AppImHelper.getInstance().login(customer, "", "", again);
        again.value();
        EMMessage plan = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        // The last message is received, not sent, is flagged with the planInfo attribute, and
        // names the chosen plan in its text.
        assertEquals(EMMessage.Direct.RECEIVE, plan.direct());
        assertTrue(plan.getBooleanAttribute("planInfo", false));
        assertTrue(((EMTextMessageBody) plan.getBody()).getMessage().contains("精准控糖"));
    }

    @Test
    public void preparationFollowsTheBodyDataAndTheChosenStartDay() throws Exception {
        LoginInfo user = StandIn.signIn();
        Map<String, Double> values = new HashMap<>();
        values.put("bodyWeight", 80.0);
        values.put("bodyHeight", 170.0);
        // Weight and height are measured through Mirror with the user's token, so the prepare
        // screen has body data and does not suggest measuring first.
        new Mirror(user.token).measure(values);
        final PlanPrepareActivity prepare = open(PlanPrepareActivity.class, new Intent().putExtra("data", 20003));
        // BMI 27.7: over, so a 500 kcal gap below 80 kg x 28; nothing keeps him from starting today
        StandIn.waitFor(() -> text(prepare.getWindow().getDecorView(), R.id.tv_start_time).equals("今天"));
        assertEquals(View.GONE, prepare.findViewById(R.id.tv_start_suggestion).getVisibility());
        assertEquals("1", text(prepare.getWindow().getDecorView(), R.id.tv_weight_change));
        // Worked out: 1.7 m squared is 2.89, and 80 / 2.89 is about 27.7; 80 kg x 28 is 2240, and
        // 2240 - 500 gives 1740.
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
        // A plan that has not begun counts 0 of its 14 days, and its running tag is gone.
        assertEquals("0/14天", text(row(ongoing, 0), R.id.tv_plan_days));
        assertEquals(View.GONE, row(ongoing, 0).findViewById(R.id.tv_tag).getVisibility());
        assertFalse(DateHelper.isToday(ApiServer.records(user.userInfo.userId, "plan").get(0).get("joinDate").getAsLong()));
    }
}
