package com.norvatia.loho.ui.activity;

import static com.norvatia.loho.StandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.R;
import com.norvatia.loho.StandIn;
import com.norvatia.loho.adapter.MainTaskListAdapter;
import com.norvatia.loho.adapter.RecommendAdapter;
import com.norvatia.loho.adapter.ReduceWeightAdapter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuLayout;
import com.norvatia.loho.util.ShareData;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;
import com.norvatia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A meal's records, deleting one by swiping, suggestions for a meal, the day's meals and its key tasks. */
@RunWith(RobolectricTestRunner.class)
public class MealsTest {

    /**
     * Meal type values as kept in the mealType preference and in each record's mealClassify.
     */
    private static final int BREAKFAST = 1;
    private static final int LUNCH = 2;

    /**
     * Id of the user signed in for the test; ApiServer.records reads that user's stored records by
     * it.
     */
    private int userId;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        userId = StandIn.signIn().userInfo.userId;
        // Empties ShareData's pending records, so upload() can wait for the count to fall back to
        // zero.
        ShareData.getInstance().reset();
    }

    /** Destroyed screens leave EventBus, so no screen of a test hears the next test's events */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    @Test
    public void aFoodAddedToLunchShowsInLunchsRecords() {
        SharedPreferencesHelper.getInstance().putInt("mealType", LUNCH);
        // The search screen runs a query for the text passed as its data extra.
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("data", "米饭"));
        SuperRecyclerView results = search.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // frames() lets the list lay out, so a view holder for position 0 exists before it is
        // clicked.
        frames();
        results.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        View meals = popup.findViewById(R.id.switch_view);
        ((WheelView) meals.findViewById(R.id.wheelView)).setCurrentItem(1);
        meals.findViewById(R.id.tv_confirm).performClick();
        frames();
        // The first confirm closes the meal switch and the second the food popup.
        popup.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.findViewById(R.id.toolbar_menu).performClick();
        // The toolbar action ends the search; the detail screen is opened only once the search
        // screen is finishing.
        StandIn.waitFor(search::isFinishing);

        EatDetailActivity detail = open(EatDetailActivity.class, new Intent());
        // The detail screen loads its records asynchronously; the one item is the rice record.
        StandIn.waitFor(() -> detail.adapter != null && detail.adapter.getItems().size() == 1);
        frames();
        assertEquals("午餐记录", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = ((SuperRecyclerView) detail.findViewById(R.id.recycle_view)).getRecyclerView();
        // Position 0 is a summary head, so records start at position 1: 174 kcal eaten against a
        // 672 kcal lunch suggestion.
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("共计: 174千卡", text(head, R.id.tv_really));
        assertEquals("建议672千卡", text(head, R.id.tv_suggest));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("米饭", text(row, R.id.tv_name));
        assertEquals("1.0碗", text(row, R.id.tv_count));
        assertEquals("174千卡", text(row, R.id.tv_title_unit));
    }

    @Test
    public void swipingARecordAndDeletingItRemovesIt() {
        // In the list the head takes position 0, the egg 1 and the apple 2.
        record(LUNCH, "鸡蛋", 72, "个");
        record(LUNCH, "苹果", 104, "个");
        SharedPreferencesHelper.getInstance().putInt("mealType", LUNCH);
        EatDetailActivity detail = open(EatDetailActivity.class, new Intent());
        StandIn.waitFor(() -> detail.adapter != null && detail.adapter.getItems().size() == 2);
        frames();
        RecyclerView list = ((SuperRecyclerView) detail.findViewById(R.id.recycle_view)).getRecyclerView();
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("苹果", text(row, R.id.tv_name));

        // swipeLeft drags the row by half the list's width, which opens its menu.
        swipeLeft(list, row);
        assertTrue(row.isMenuOpen());
        ViewGroup menu = row.findViewById(R.id.swipe_right);
        assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        // The menu's first item deletes, and a confirmation dialog comes before any request.
        menu.getChildAt(0).performClick();
        frames();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> detail.adapter.getItems().size() == 1);
        assertEquals("鸡蛋", detail.adapter.getItems().get(0).recipeName);
        // After the apple's deletion the server keeps only the egg.
        List<JsonObject> kept = ApiServer.records(userId, "meal");
        assertEquals(1, kept.size());
        assertEquals("鸡蛋", kept.get(0).get("name").getAsString());

        // A record already deleted elsewhere stays listed, with the refusal shown
        StandIn.Result<Object> elsewhere = new StandIn.Result<>();
        // Deletes the egg straight through the API, so the screen still lists it when the user
        // tries.
        StandIn.api().deleteDietRecord(elsewhere, kept.get(0).get("dietRecordId").getAsInt(), new BaseParams());
        elsewhere.value();
        frames();
        // After the first deletion the egg has moved up to position 1.
        row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(1).itemView;
        swipeLeft(list, row);
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> "饮食记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal shows as a toast and the row stays listed.
        assertEquals(1, detail.adapter.getItems().size());
    }

    @Test
    public void anAcceptedSuggestionIsAddedToTheMeal() {
        SharedPreferencesHelper.getInstance().putInt("mealType", LUNCH);
        EatDetailActivity detail = open(EatDetailActivity.class, new Intent());
        SuperRecyclerView records = detail.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> detail.adapter != null);
        frames();
        // With no lunch records the list shows its empty view, whose button opens the suggestions.
        assertEquals(View.VISIBLE, records.getEmptyView().getVisibility());
        records.getEmptyView().findViewById(R.id.tv_watch_recommend).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(EatRecommendActivity.class.getName(), started.getComponent().getClassName());

        EatRecommendActivity recommend = open(EatRecommendActivity.class, started);
        SuperRecyclerView list = recommend.findViewById(R.id.recycle_recommend);
        StandIn.waitFor(() -> list.getAdapter() instanceof RecommendAdapter);
        assertEquals("午餐推荐", text(recommend.getWindow().getDecorView(), R.id.tv_meal_report));
        // With nothing eaten yet, four suggested foods are offered, the soup among them.
        assertEquals("[米饭, 鸡蛋, 番茄炒鸡蛋, 香菇鸡汤]", names(((RecommendAdapter) list.getAdapter()).getItems()));

        recommend.findViewById(R.id.bt_accept_recommend).performClick();
        // Accepting records every suggestion as lunch and closes the suggestion screen; the detail
        // screen then lists all four.
        StandIn.waitFor(() -> recommend.isFinishing() && detail.adapter.getItems().size() == 4);
        List<JsonObject> kept = ApiServer.records(userId, "meal");
        assertEquals(4, kept.size());
        for (JsonObject food : kept) {
            assertEquals(LUNCH, food.get("mealType").getAsInt());
        }
        // The third kept record carries the 170 kcal its suggestion gave it.
        assertEquals(170, kept.get(2).get("calorie").getAsInt());
    }

    @Test
    public void suggestionsFitWhatTheMealHasLeftAndARefreshOffersOthers() {
        record(LUNCH, "米饭", 174, "碗");
        SharedPreferencesHelper.getInstance().putInt("mealType", LUNCH);
        EatRecommendActivity recommend = open(EatRecommendActivity.class, new Intent());
        SuperRecyclerView list = recommend.findViewById(R.id.recycle_recommend);
        StandIn.waitFor(() -> list.getAdapter() instanceof RecommendAdapter);
        RecommendAdapter adapter = (RecommendAdapter) list.getAdapter();
        // 672 kcal for lunch, 174 eaten: a staple, a protein and a vegetable fit, the soup not
        assertEquals("[米饭, 鸡蛋, 番茄炒鸡蛋]", names(adapter.getItems()));
        recommend.findViewById(R.id.iv_refresh_recommend).performClick();
        // Waits until the first item is no longer rice, that is, until the refresh has replaced
        // the list.
        StandIn.waitFor(() -> !adapter.getItems().isEmpty() && !"米饭".equals(adapter.getItems().get(0).recipeName));
        assertEquals("[鸡蛋饼, 水煮鸡胸肉, 苹果]", names(adapter.getItems()));

        // A full meal gets no suggestion, and accepting none records nothing
        record(LUNCH, "黄焖鸡米饭", 620, "份");
        recommend.findViewById(R.id.iv_refresh_recommend).performClick();
        StandIn.waitFor(adapter.getItems()::isEmpty);
        recommend.findViewById(R.id.bt_accept_recommend).performClick();
        frames();
        // With no suggestion, accepting only closes the screen; the two records made through the
        // API stay the only ones.
        assertTrue(recommend.isFinishing());
        assertEquals(2, ApiServer.records(userId, "meal").size());
    }

    @Test
    public void theDaysMealsListWhatWasRecorded() {
        record(BREAKFAST, "鸡蛋", 72, "个");
        record(BREAKFAST, "纯牛奶", 165, "盒");
        record(LUNCH, "米饭", 174, "碗");
        // The overview shows one summary head and the day's meals, five rows in all.
        ReduceWeightActivity day = open(ReduceWeightActivity.class, new Intent());
        SuperRecyclerView list = day.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter() instanceof ReduceWeightAdapter);
        frames();
        RecyclerView rows = list.getRecyclerView();
        assertEquals(5, rows.getAdapter().getItemCount());
        View head = rows.findViewHolderForAdapterPosition(0).itemView;
        // Eaten: 72 + 165 + 174 = 411 kcal; 1269 left means a day's budget of 1680 kcal.
        assertEquals("411", text(head, R.id.tv_has_eat));
        assertEquals("1269", text(head, R.id.tv_rest));
        assertEquals("还能吃", text(head, R.id.tv_des));
        View breakfast = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("早餐", text(breakfast, R.id.tv_meal));
        assertEquals("鸡蛋、纯牛奶", text(breakfast, R.id.tv_food_name));
        // The breakfast row joins its foods' names and sums 72 + 165 = 237 kcal.
        assertEquals("237千卡", text(breakfast, R.id.tv_assess_state));
        assertEquals("米饭", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_food_name));
        View dinner = rows.findViewHolderForAdapterPosition(3).itemView;
        // A meal with no records shows a prompt to add food in place of food names.
        assertEquals("点击添加", text(dinner, R.id.tv_food_name));

        // A meal opens its records
        dinner.findViewById(R.id.rl_root).performClick();
        frames();
        // Tapping dinner stores meal type 3 before the detail screen starts, and that screen reads
        // this preference.
        assertEquals(3, SharedPreferencesHelper.getInstance().getInt("mealType"));
        assertEquals(EatDetailActivity.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDaysFirstRecordOfAKeyMealShowsTheKeyTasks() throws Exception {
        SearchGuideActivity guide = open(SearchGuideActivity.class, new Intent());
        // The day's first lunch is a key meal: after its upload the guide screen opens the detail
        // screen with the key tasks as its data extra.
        upload(LUNCH, "米饭", 174);
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(EatDetailActivity.class.getName(), started.getComponent().getClassName());
        MainTaskBean task = (MainTaskBean) started.getSerializableExtra("data");
        assertNotNull(task);
        // The subtitle counts one of four tasks; the first task has completion value 1 and the
        // second 2.
        assertEquals("已完成1/4", task.keyTask.subtitle);
        assertEquals(2, task.keyTask.task.get(1).pudIsCompleted);
        assertEquals(1, task.keyTask.task.get(0).pudIsCompleted);

        SharedPreferencesHelper.getInstance().putInt("mealType", LUNCH);
        open(EatDetailActivity.class, started);
        // Gives the detail screen 300 ms of looper time to show the task popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View popup = taskPopup();
        assertNotNull(popup);
        assertEquals("今日重点任务", text(popup, R.id.tv_top_title));
        assertEquals("已完成1/4", text(popup, R.id.tv_name));
        // The popup lists all four tasks; its confirm button closes it, so it is gone from the
        // window list afterwards.
        assertEquals(4, ((RecyclerView) popup.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        popup.findViewById(R.id.btn_confirm).performClick();
        assertNull(taskPopup());
        frames();

        // A second lunch food, or a snack (not a key task), leaves the key tasks as they were
        guide = open(SearchGuideActivity.class, new Intent());
        upload(LUNCH, "鸡蛋", 72);
        // Each of these uploads still starts a screen, but without the task data extra.
        assertFalse(shadowOf(guide).getNextStartedActivity().hasExtra("data"));
        guide = open(SearchGuideActivity.class, new Intent());
        upload(4, "苹果", 104);
        assertFalse(shadowOf(guide).getNextStartedActivity().hasExtra("data"));
    }

    /* ---------------- helpers ---------------- */

    /** The shown main-task popup (its list's adapter is MainTaskListAdapter), null when none */
    @SuppressWarnings("unchecked")
    private static View taskPopup() throws Exception {
        // WindowManagerGlobal is a hidden platform class, so its singleton and its mViews list of
        // window root views are reached by reflection; a popup is a window of its own and shows up
        // there.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // Iterates over a copy of the list and returns the first root whose recycle_view has a
        // MainTaskListAdapter.
        for (View root : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
            View list = root.findViewById(R.id.recycle_view);
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof MainTaskListAdapter) {
                return root;
            }
        }
        return null;
    }

    /** A food as the food search keeps it for the meal */
    private static FoodRecordParams.Record food(int mealType, String name, double calories, String unit) {
        FoodRecordParams.Record record = new FoodRecordParams().newRecord();
        // Dated now, so the record counts for today; for 米饭 and the unit 碗 the size is 1碗 and the
        // recipe name 1碗米饭.
        record.mealDate = System.currentTimeMillis();
        record.mealClassify = mealType;
        record.mqfSize = "1" + unit;
        record.mqfCalories = calories;
        record.recipeName = record.mqfSize + name;
        record.setFoodData(name, null);
        return record;
    }

    /** Records a food eaten today through the API */
    private static void record(int mealType, String name, double calories, String unit) {
        FoodRecordParams params = new FoodRecordParams();
        params.dietRecord.add(food(mealType, name, calories, unit));
        StandIn.Result<MainTaskBean> result = new StandIn.Result<>();
        StandIn.api().upDietRecord(result, 3, params);
        // value() reads the call's outcome before the test goes on.
        result.value();
    }

    /** Uploads a picked food as the search screens do, and waits for the upload's event */
    private static void upload(int mealType, String name, double calories) {
        // Queues the food in ShareData as a search screen would and uploads it with the
        // application context.
        ShareData.getInstance().addRecord(food(mealType, name, calories, "份"));
        ShareData.getInstance().uploadRecords(RuntimeEnvironment.getApplication());
        // The pending count is a string, and the test waits for it to read "0".
        StandIn.waitFor(() -> "0".equals(ShareData.getInstance().getRecordCount()));
    }

    /** Drags the row from right to left, by more than half its menu, and lets it settle */
    private static void swipeLeft(RecyclerView list, View row) {
        // Touches the row at its vertical middle, starting at 90% of the list's width.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from, y);
        // Ten moves of 5% of the width each, 16 ms apart, carry the finger from 90% to 40%; the up
        // event lands there, and half a second of looper time lets the menu finish opening.
        for (int step = 1; step <= 10; step++) {
            SystemClock.sleep(16);
            touch(list, down, MotionEvent.ACTION_MOVE, from - step * list.getWidth() * 0.05f, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, from - list.getWidth() * 0.5f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event of one gesture shares its down time; recycling hands the event back to
        // MotionEvent's pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static String names(List<RecommendFood.Food> foods) {
        List<String> names = new ArrayList<>();
        for (RecommendFood.Food food : foods) {
            names.add(food.recipeName);
        }
        // List.toString gives the bracketed, comma-separated form the tests compare against.
        return names.toString();
    }

    private static String text(View parent, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the pending layout passes and frames run */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
