/*
 * Robolectric tests that drive the profile, account binding, collection, achievement, feedback and
 * settings screens the way a user would, then check both the screen text and what ApiServer or the
 * StandIn API holds afterwards. Before each test StandIn.start runs, and most tests then call
 * StandIn.signIn before opening any screen; after each test StandIn.closeScreens runs. Background
 * work is awaited with StandIn.waitFor polling a condition. The small helpers below read views,
 * answer the latest dialog and reach rows of the SuperRecyclerView lists. Screens started by
 * another screen are opened from the Intent captured by its shadow, so each hop is explicit.
 */
package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static com.norvatia.loho.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.ui.activity.AccountManageActivity;
import com.norvatia.loho.ui.activity.AchievementActivity;
import com.norvatia.loho.ui.activity.AlertNameActivity;
import com.norvatia.loho.ui.activity.ArticleDetailActivity;
import com.norvatia.loho.ui.activity.CollectionActivity;
import com.norvatia.loho.ui.activity.FeedBackActivity;
import com.norvatia.loho.ui.activity.HomeActivity;
import com.norvatia.loho.ui.activity.LoginActivity;
import com.norvatia.loho.ui.activity.MedalIntroActivity;
import com.norvatia.loho.ui.activity.PersonalInfoActivity;
import com.norvatia.loho.ui.activity.SetActivity;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;
import com.norvatia.net.params.UserParams;
import com.norvatia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.List;

/** The personal screens: profile, accounts, achievements, collection, feedback and logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {


    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    /** Destroyed screens leave EventBus, so no screen of a test hears the next test's events */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    /**
     * Casts to TextView, so it also reads EditText fields, as the nickname check does with
     * et_nickname.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the most recently shown dialog; it must be a support
     * AlertDialog, or the cast fails. The tests use it for the save-on-leave, delete and logout
     * questions.
     */
    private static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The collection screen wraps its RecyclerView in a SuperRecyclerView under recycle_view; this
     * unwraps it.
     */
    private static RecyclerView list(Activity activity) {
        return ((SuperRecyclerView) activity.findViewById(R.id.recycle_view)).getRecyclerView();
    }

    /**
     * Returns -1 while no adapter is attached, so a wait for 0 holds only once the screen has
     * really loaded an empty list, not before it loaded anything.
     */
    private static int count(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Scrolling alone does not lay out the row; idling the main looper runs the layout pass, after
     * which findViewHolderForAdapterPosition finds the holder instead of returning null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChangedNicknameIsSavedAndShownOnThePersonalTab() {
        StandIn.signIn();
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.tab_more));
        // After tab_more is clicked, the fourth fragment of the home screen is the personal tab;
        // it is kept so its nickname can be checked after the profile screen closes.
        final View personal = home.getSupportFragmentManager().getFragments().get(3).getView();
        click(personal.findViewById(R.id.ll_head));
        final PersonalInfoActivity info = open(PersonalInfoActivity.class, shadowOf(home).getNextStartedActivity());
        // A fresh user's profile shows height "0"; waiting for it means the profile request has
        // answered.
        StandIn.waitFor(() -> text(info, R.id.tv_height).equals("0"));
        // a new user has no height or weight yet: the pickers open on their defaults
        click(info.findViewById(R.id.ll_height));
        // The height wheel reuses the id gender. Its item index is the height minus 100 (170 shows
        // as item 70 in the next test), so item 60 is the default for an unset height.
        assertEquals(60, ((WheelView) info.findViewById(R.id.gender)).getCurrentItem());
        // Cancel closes the picker without writing a value, which is why weight still reads "0"
        // below.
        click(picker(info.findViewById(R.id.gender)).findViewById(R.id.btnCancel));
        click(info.findViewById(R.id.ll_weight));
        click(picker(info.findViewById(R.id.ten)).findViewById(R.id.btnCancel));
        assertEquals("0", text(info, R.id.tv_weight));

        click(info.findViewById(R.id.ll_nickname));
        // The nickname screen is started for a result; the same Intent is handed back to
        // receiveResult so the request code matches.
        Intent rename = shadowOf(info).getNextStartedActivityForResult().intent;
        AlertNameActivity alert = open(AlertNameActivity.class, rename);
        ((EditText) alert.findViewById(R.id.et_nickname)).setText(" 乐活小王 ");
        shadowOf(alert).clickMenuItem(R.id.menu_save);
        assertTrue(alert.isFinishing());
        // Robolectric does not pass results between activities by itself, so the result code and
        // Intent of the finished screen are forwarded by hand.
        shadowOf(info).receiveResult(rename, shadowOf(alert).getResultCode(), shadowOf(alert).getResultIntent());
        assertEquals("乐活小王", text(info, R.id.tv_nickname));

        // leaving with a change offers to save it
        info.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        confirm();
        StandIn.waitFor(info::isFinishing);
        // The new name has to reach the personal tab of the still-open home screen, not only the
        // profile screen.
        StandIn.waitFor(() -> "乐活小王".contentEquals(((TextView) personal.findViewById(R.id.tv_nickname)).getText()));
    }

    @Test
    public void aHeightChosenInThePickerIsSavedOnLeaving() {
        StandIn.signIn();
        // The profile is seeded through the API rather than the UI, so the screen opens with a
        // height of 170 and a weight of 60.5.
        UserParams params = new UserParams();
        params.nickname = "小乐";
        params.bodyHeight = 170.0;
        params.bodyWeight = 60.5;
        StandIn.Result<Object> set = new StandIn.Result<>();
        StandIn.api().setUserInfo(set, params);
        set.value();
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.tab_more));
        View personal = home.getSupportFragmentManager().getFragments().get(3).getView();
        click(personal.findViewById(R.id.ll_head));
        final PersonalInfoActivity info = open(PersonalInfoActivity.class, shadowOf(home).getNextStartedActivity());
        StandIn.waitFor(() -> text(info, R.id.tv_height).equals("170"));
        assertEquals("60.5", text(info, R.id.tv_weight));

        click(info.findViewById(R.id.ll_weight));
        // Submitting the weight picker without turning it must keep the decimal: 60.5 stays 60.5.
        click(picker(info.findViewById(R.id.ten)).findViewById(R.id.btnSubmit));
        assertEquals("60.5", text(info, R.id.tv_weight));
        click(info.findViewById(R.id.ll_height));
        WheelView wheel = (WheelView) info.findViewById(R.id.gender);
        assertEquals(70, wheel.getCurrentItem());
        // Item 75 maps to 175 by the same minus-100 offset that put 170 at item 70.
        wheel.setCurrentItem(75);
        click(picker(wheel).findViewById(R.id.btnSubmit));
        assertEquals("175", text(info, R.id.tv_height));

        info.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        confirm();
        StandIn.waitFor(info::isFinishing);
        StandIn.Result<PersonalInfo> saved = new StandIn.Result<>();
        StandIn.api().getUserInfo(saved, new BaseParams());
        // The height is read back from the API as a string, and reopening the screen with an empty
        // Intent reloads it from there.
        assertEquals("175", saved.value().userInfo.bodyHeight);
        final PersonalInfoActivity again = open(PersonalInfoActivity.class, new Intent());
        StandIn.waitFor(() -> text(again, R.id.tv_height).equals("175"));
    }

    /** The open picker that holds this wheel */
    private static View picker(View wheel) {
        View view = wheel;
        // findViewById also matches the view itself, so the loop stops at the first ancestor whose
        // subtree holds btnSubmit, the picker that owns both buttons. The wheel must sit inside
        // such a picker.
        while (view.findViewById(R.id.btnSubmit) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void anEmptyOrTooLongNicknameIsRefused() {
        StandIn.signIn();
        // The current name travels in the "data" extra and fills the field; only spaces in the
        // field count as an empty name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertNameActivity.class).putExtra("data", "小乐");
        AlertNameActivity alert = open(AlertNameActivity.class, intent);
        assertEquals("小乐", text(alert, R.id.et_nickname));
        click(alert.findViewById(R.id.iv_delete_name));
        ((EditText) alert.findViewById(R.id.et_nickname)).setText("   ");
        shadowOf(alert).clickMenuItem(R.id.menu_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(alert.isFinishing());

        ((EditText) alert.findViewById(R.id.et_nickname)).setText("一二三四五六七八九十一二三四五六七");
        shadowOf(alert).clickMenuItem(R.id.menu_save);
        assertEquals("昵称长度不能大于32个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(alert.isFinishing());

        // the same name again: closes without an answer
        ((EditText) alert.findViewById(R.id.et_nickname)).setText("小乐");
        shadowOf(alert).clickMenuItem(R.id.menu_save);
        assertTrue(alert.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(alert).getResultCode());
    }

    @Test
    public void bindingThenUnbindingWechat() {
        StandIn.signIn();
        // Opened with a null Intent, since the screen needs no extras.
        AccountManageActivity accounts = open(AccountManageActivity.class, null);
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.tv_bind_weixin).getVisibility());
        assertEquals(View.GONE, accounts.findViewById(R.id.tv_weixin_name).getVisibility());

        click(accounts.findViewById(R.id.tv_bind_weixin));
        StandIn.waitFor(() -> accounts.findViewById(R.id.tv_weixin_name).getVisibility() == View.VISIBLE);
        String name = text(accounts, R.id.tv_weixin_name);
        // The account name is checked both on screen and in GlobalUserInfo, which other screens
        // read.
        assertTrue(name, name.startsWith("wechat_"));
        assertEquals(name, GlobalUserInfo.getInstance().wechatName);
        // Binding WeChat leaves the Weibo bind button as it was.
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.tv_bind_weibo).getVisibility());

        click(accounts.findViewById(R.id.tv_weixin_name));
        // Clicking the bound name opens a popup window; its bind item unbinds the account.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bind));
        StandIn.waitFor(() -> accounts.findViewById(R.id.tv_bind_weixin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, accounts.findViewById(R.id.tv_weixin_name).getVisibility());
        // Locally the name becomes the "未绑定" label, while the API's profile stores no nickname at
        // all.
        assertEquals("未绑定", GlobalUserInfo.getInstance().wechatName);
        StandIn.Result<PersonalInfo> info = new StandIn.Result<>();
        StandIn.api().getUserInfo(info, new BaseParams());
        assertNull(info.value().userInfo.wechatNickname);
    }

    @Test
    public void aCollectedArticleIsListedAndRemovedFromTheCollection() {
        LoginInfo login = StandIn.signIn();
        final CollectionActivity empty = open(CollectionActivity.class, null);
        // A first collection screen, waited on until its list is loaded and empty; it also serves
        // as the context for starting the article.
        StandIn.waitFor(() -> count(empty) == 0);

        ArticleDetailActivity.start(empty, "304");
        final ArticleDetailActivity article = open(ArticleDetailActivity.class, shadowOf(empty).getNextStartedActivity());
        StandIn.waitFor(() -> text(article, R.id.tv_coach1).equals("李教练"));
        assertEquals("110人喜欢", text(article, R.id.tv_like_count));
        // a link to another site opens in the browser; the article's view keeps the article
        WebView page = article.findViewById(R.id.web_view);
        // A link to another host is handed to a browser with ACTION_VIEW, while the WebView keeps
        // the article page it last loaded.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://elsewhere.example/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(article).getNextStartedActivity().getAction());
        assertEquals("article_304.html", shadowOf(page).getLastLoadedUrl());
        click(article.findViewById(R.id.ll_like));
        click(article.findViewById(R.id.ll_collect));
        // The like count rises at once on screen, from 110 to 111; the like and collect records
        // reach the API later, so they are awaited.
        assertEquals("111人喜欢", text(article, R.id.tv_like_count));
        StandIn.waitFor(() -> ApiServer.records(login.userInfo.userId, "collect").size() == 1
                && ApiServer.records(login.userInfo.userId, "like").size() == 1);

        // A new collection screen is opened so the list is fetched again and shows the collected
        // article with its updated like count.
        final CollectionActivity collection = open(CollectionActivity.class, null);
        StandIn.waitFor(() -> count(collection) == 1);
        View item = row(list(collection), 0);
        assertEquals("认识食物的热量", ((TextView) item.findViewById(R.id.tv_material_name)).getText().toString());
        assertEquals("111", ((TextView) item.findViewById(R.id.tv_like_num)).getText().toString());

        // the swipe menu's delete, confirmed
        click(((ViewGroup) item.findViewById(R.id.swipe_right)).getChildAt(0));
        confirm();
        StandIn.waitFor(() -> count(collection) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void achievementsOfEachKindShowWhichAreEarned() {
        StandIn.signIn();
        StandIn.Result<MainTaskBean> eaten = new StandIn.Result<>();
        // One food record is stored first, so that the first-food medal counts as earned.
        StandIn.api().upDietRecord(eaten, 3, oneMeal());
        eaten.value();

        final AchievementActivity achievements = open(AchievementActivity.class, null);
        final RecyclerView list = (RecyclerView) achievements.findViewById(R.id.recycle_view);
        // The health-trip category opens with six medals; waiting for that count means the list
        // has loaded.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        // the third health-trip medal is the first food recorded: earned today
        click(row(list, 2).findViewById(R.id.iv_medal));
        MedalIntroActivity earned = open(MedalIntroActivity.class, shadowOf(achievements).getNextStartedActivity());
        assertEquals("初尝记录", text(earned, R.id.tv_intro));
        // An earned medal shows its date as four digits, two and two, separated by dots.
        assertTrue(text(earned, R.id.tv_date).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        click(row(list, 0).findViewById(R.id.iv_medal));
        MedalIntroActivity notYet = open(MedalIntroActivity.class, shadowOf(achievements).getNextStartedActivity());
        assertEquals("暂未获得", text(notYet, R.id.tv_date));

        click(achievements.findViewById(R.id.tv_reduce_fat));
        // Switching to the fat-loss category reloads the list, which holds four medals.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    /**
     * One rice record dated now, enough for the medal and feedback tests to have a meal on the
     * current day.
     */
    private static FoodRecordParams oneMeal() {
        FoodRecordParams params = new FoodRecordParams();
        FoodRecordParams.Record record = params.newRecord();
        record.recipeName = "米饭";
        record.mqfCalories = 116;
        record.mqfSize = "1碗";
        record.mealClassify = 1;
        record.mealDate = System.currentTimeMillis();
        params.dietRecord.add(record);
        return params;
    }

    @Test
    public void feedbackOfTheFoodFormIsStored() {
        LoginInfo login = StandIn.signIn();
        StandIn.Result<MainTaskBean> eaten = new StandIn.Result<>();
        StandIn.api().upDietRecord(eaten, 3, oneMeal());
        eaten.value();
        // The id ApiServer gave the stored meal, which the feedback must refer to.
        int dietRecordId = ApiServer.records(login.userInfo.userId, "meal").get(0).get("dietRecordId").getAsInt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
                .putExtra("id", dietRecordId).putExtra("type", false);
        final FeedBackActivity feedback = open(FeedBackActivity.class, intent);
        assertEquals(View.GONE, feedback.findViewById(R.id.ll_choose).getVisibility());
        shadowOf(feedback).clickMenuItem(R.id.complete);
        assertEquals("反馈信息不能为空~", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_contact)).setText(" 没有找到糙米饭 ");
        shadowOf(feedback).clickMenuItem(R.id.complete);
        StandIn.waitFor(feedback::isFinishing);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = ApiServer.records(login.userInfo.userId, "feedback");
        assertEquals(1, stored.size());
        assertEquals("food", stored.get(0).get("form").getAsString());
        assertEquals(dietRecordId, stored.get(0).get("dietRecordId").getAsInt());
        assertEquals("没有找到糙米饭", stored.get(0).get("foodFeedback").getAsString());
    }

    @Test
    public void judgeFeedbackOnADietRecordThatIsNotTheUsersIsRefused() {
        LoginInfo login = StandIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
                .putExtra("id", 999999).putExtra("type", true);
        final FeedBackActivity feedback = open(FeedBackActivity.class, intent);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_choose).getVisibility());
        click(feedback.findViewById(R.id.checkBox2));
        shadowOf(feedback).clickMenuItem(R.id.complete);
        // ApiServer rejects the unknown record; the screen stays open and shows the error.
        StandIn.waitFor(() -> "饮食记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertTrue(ApiServer.records(login.userInfo.userId, "feedback").isEmpty());
    }

    @Test
    public void logoutReturnsToLoginAndClearsTheToken() {
        StandIn.signIn();
        SetActivity set = open(SetActivity.class, null);
        click(set.findViewById(R.id.tv_log_out));
        confirm();
        // Logout starts the login screen, finishes settings, clears the token, sets the
        // first-login flag again and empties the saved user info.
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
        assertNull(GlobalUserInfo.getInstance().token);
        assertTrue(SharedPreferencesHelper.getInstance().isFirstLogin());
        assertEquals("", SharedPreferencesHelper.getInstance().getString("userInfo"));
    }
}
