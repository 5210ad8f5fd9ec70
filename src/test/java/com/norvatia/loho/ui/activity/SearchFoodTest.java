/*
 * Exercises the food search screens under Robolectric. Each test opens an activity through
 * StandIn.open and acts on it through view clicks, dispatched MotionEvents or a listener reached
 * by reflection. It then runs the main looper, often inside StandIn.waitFor, until the expected
 * rows, dialog, toast or started Intent can be checked. The helpers at the bottom hide the
 * repeated steps: opening a search and waiting for results, reaching the brand tab's list,
 * touching a side bar slot, pressing the voice button and letting frames run. The @Before and
 * @After methods reset the shared state the tests read.
 */
package com.norvatia.loho.ui.activity;

import static com.norvatia.loho.StandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.R;
import com.norvatia.loho.StandIn;
import com.norvatia.loho.adapter.BrandListAdapter;
import com.norvatia.loho.adapter.BrandShopAdapter;
import com.norvatia.loho.adapter.SearchHistoryAdapter;
import com.norvatia.loho.adapter.SearchResultAdapter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.ui.fragment.BrandListFragment;
import com.norvatia.loho.ui.widget.LoopScaleView;
import com.norvatia.loho.ui.widget.SideBar;
import com.norvatia.loho.util.ShareData;
import com.norvatia.net.bean.SearchFood;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Finding food: keyword search and its pages, brands, the side bar, voice search, adding a food. */
@RunWith(RobolectricTestRunner.class)
public class SearchFoodTest {


    @Before
    public void signIn() throws Exception {
        StandIn.start();
        StandIn.signIn();
        // Clears the meal record count, the stored search history and the iflytek.heard property,
        // so each test starts with zero records, no history and nothing heard by the voice button.
        ShareData.getInstance().reset();
        SharedPreferencesHelper.getInstance().removeKey("searchHistory");
        System.clearProperty("iflytek.heard");
    }

    /** Destroyed screens leave EventBus, so no screen of a test hears the next test's events */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
        // The property is cleared here as well, so a phrase set by one test can never reach the
        // next test's voice search.
        System.clearProperty("iflytek.heard");
    }

    @Test
    public void keywordFindsFoodsWhoseNamesHoldItAndASecondPageFollows() {
        SearchActivity search = search("鸡");
        SuperRecyclerView list = search.findViewById(R.id.recycle_view);
        // rows is kept as the adapter's own list. The wait below only ends if getItems returns the
        // list the next page is appended to.
        List<SearchFood.Result> rows = results(search).getItems();
        assertEquals(20, rows.size());

        // The first page holds 20 rows (positions 0 to 19). Scrolling to the last one is what
        // makes the list grow past 20.
        list.getRecyclerView().scrollToPosition(19);
        StandIn.waitFor(() -> {
            frames();
            return rows.size() > 20;
        });
        Set<Integer> ids = new HashSet<>();
        for (SearchFood.Result row : rows) {
            assertTrue(row.recipeName, row.recipeName.contains("鸡"));
            ids.add(row.recipeId);
        }
        // A set is used so that repeated rows cannot pass. 22 distinct recipeIds means 20 on the
        // first page and 2 more after it, each containing the keyword.
        assertEquals(22, ids.size());
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        SearchActivity search = search("巧克力");
        SuperRecyclerView list = search.findViewById(R.id.recycle_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        // With no match the adapter is empty and the list's empty view must be visible, carrying
        // this text.
        assertEquals("没有找到相关食物", ((TextView) list.getEmptyView().findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void aBrandOpensItsFoods() {
        SearchGuideActivity guide = open(SearchGuideActivity.class, new Intent());
        RecyclerView brands = brandList(guide);
        BrandListAdapter adapter = (BrandListAdapter) brands.getAdapter();
        // kfc ends as the index of the last brand whose brandName equals 肯德基.
        int kfc = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("肯德基".equals(adapter.getItem(i).brandName)) {
                kfc = i;
            }
        }
        brands.scrollToPosition(kfc);
        // A ViewHolder for the scrolled-to position only exists after the layout pass that these
        // frames let run.
        frames();
        brands.findViewHolderForAdapterPosition(kfc).itemView.findViewById(R.id.ll_root).performClick();
        // The click does not open the screen itself; it only queues an Intent. That Intent is read
        // back and opened explicitly below.
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), started.getComponent().getClassName());

        BrandDetailActivity detail = open(BrandDetailActivity.class, started);
        SuperRecyclerView foods = detail.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> foods.getAdapter() instanceof BrandShopAdapter);
        List<SearchFood.Result> rows = ((BrandShopAdapter) foods.getAdapter()).getItems();
        // The brand's detail screen lists 4 foods. The title and count text must agree with that
        // number.
        assertEquals(4, rows.size());
        assertEquals("香辣鸡腿堡", rows.get(0).recipeName);
        assertEquals("肯德基", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("有4个饮食记录", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void sideBarLetterJumpsToItsBrands() {
        SearchGuideActivity guide = open(SearchGuideActivity.class, new Intent());
        RecyclerView brands = brandList(guide);
        BrandListAdapter adapter = (BrandListAdapter) brands.getAdapter();
        LinearLayoutManager layout = (LinearLayoutManager) brands.getLayoutManager();
        View parent = (View) brands.getParent();
        // The side bar is not a child of the list. The loop climbs ancestors until one of them
        // contains it, and that view's tip letter is also read.
        while (parent.findViewById(R.id.sidebar) == null) {
            parent = (View) parent.getParent();
        }
        SideBar sideBar = parent.findViewById(R.id.sidebar);
        TextView tip = parent.findViewById(R.id.tv_tips_letter);
        // The list must start at the top, so the jumps below are seen as moves.
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // Letters in the order of the sorted brands: B K L M N Q S X Y #, the last "7-ELEVEn"
        long down = SystemClock.uptimeMillis();
        // Slot 9 of the ten letters is #. touch puts y at 0.95 of the side bar's height, and the
        // list must then show its last brand.
        touch(sideBar, down, MotionEvent.ACTION_DOWN, 9);
        frames();
        assertEquals("#", tip.getText().toString());
        assertEquals(adapter.getItemCount() - 1, layout.findLastVisibleItemPosition());
        assertEquals("7-ELEVEn", adapter.getItem(adapter.getItemCount() - 1).brandName);

        // Moving to slot 3 (y at 0.35 of the height) selects the fourth letter, M. The first
        // visible brand must then be the first M brand.
        touch(sideBar, down, MotionEvent.ACTION_MOVE, 3);
        frames();
        assertEquals("M", tip.getText().toString());
        assertEquals("麦当劳", adapter.getItem(layout.findFirstVisibleItemPosition()).brandName);
        touch(sideBar, down, MotionEvent.ACTION_UP, 3);
        // Lifting the finger hides the tip again.
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    @Test
    public void aSpokenPhraseBecomesTheSearch() {
        VoiceSearchActivity voice = open(VoiceSearchActivity.class, new Intent());
        View button = voice.findViewById(R.id.iv_voice);
        TextView hint = voice.findViewById(R.id.tv_hint);

        // Nothing heard: the hint asks for more, no search starts
        press(button);
        assertEquals("说话时间过短", hint.getText().toString());
        assertNull(shadowOf(voice).getNextStartedActivity());

        // The heard phrase contains a space. The search Intent's data extra must carry it with the
        // space removed.
        System.setProperty("iflytek.heard", "黄焖鸡 米饭");
        press(button);
        Intent started = shadowOf(voice).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("黄焖鸡米饭", started.getStringExtra("data"));

        SearchActivity search = open(SearchActivity.class, started);
        // The recycle_view is checked for null first, as the SearchActivity may not have inflated
        // it yet when the wait begins.
        StandIn.waitFor(() -> search.findViewById(R.id.recycle_view) != null
                && ((SuperRecyclerView) search.findViewById(R.id.recycle_view)).getAdapter() instanceof SearchResultAdapter);
        List<SearchFood.Result> rows = results(search).getItems();
        assertEquals(1, rows.size());
        assertEquals("黄焖鸡米饭", rows.get(0).recipeName);
    }

    @Test
    public void aFoodAddedFromItsDetailLandsInTheMeal() {
        SearchActivity search = search("米饭");
        SuperRecyclerView list = search.findViewById(R.id.recycle_view);
        assertEquals("米饭", results(search).getItem(0).recipeName);
        frames();
        list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        // Tapping a row shows its detail as a dialog. The test waits until ShadowDialog reports
        // one that is showing.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("米饭", text(popup, R.id.tv_name));
        // Before any change the dialog shows 1.0 of the food's unit and its 174 kcal.
        assertEquals("1.0碗", text(popup, R.id.tv_count));
        assertEquals("174kcal", text(popup, R.id.tv_all));

        // An amount of 0 is refused
        LoopScaleView scale = popup.findViewById(R.id.loopScaleView);
        // Location 0 on the scale means an amount of 0. Confirm then shows a toast and leaves the
        // record count at 0.
        scale.setCurrLocation(0);
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ShareData.getInstance().getRecordCount());
        // The queued main looper work (the toast among it) is run before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();

        // Location 2 is accepted: the dialog closes and one record is counted.
        scale.setCurrLocation(2);
        popup.findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.isShowing());
        assertEquals("1", ShareData.getInstance().getRecordCount());
        // The toolbar badge is only checked after a second of looper time. Its update runs on the
        // main looper after the confirm, not at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView badge = search.findViewById(R.id.toolbar_menu);
        assertEquals("1", badge.getText().toString());

        // The tapped name joins the history
        assertTrue(SharedPreferencesHelper.getInstance().getString("searchHistory").contains("米饭"));
        // and shows when the emptied search's history is pulled down
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // A pull-down gesture cannot be simulated here, so the refresh listener is read from
        // SwipeRefreshLayout's mListener field and called directly. With the search text empty,
        // the list switches to a SearchHistoryAdapter.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.getSwipeToRefresh(), "mListener").onRefresh();
        assertEquals("米饭", ((SearchHistoryAdapter) list.getAdapter()).getItems().get(0).recipeName);

        // Tapping the badge finishes the search screen and the record count returns to 0.
        badge.performClick();
        StandIn.waitFor(search::isFinishing);
        assertEquals("0", ShareData.getInstance().getRecordCount());
    }

    /* ---------------- helpers ---------------- */

    /** SearchActivity opened with the keyword, once its results are shown */
    private static SearchActivity search(String keyword) {
        // The keyword travels in the data extra, the same extra the voice screen fills.
        Intent intent = new Intent().putExtra("data", keyword);
        SearchActivity search = open(SearchActivity.class, intent);
        // The search field must be pre-filled with the keyword before any result is awaited.
        assertEquals(keyword, ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        SuperRecyclerView list = search.findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter() instanceof SearchResultAdapter);
        return search;
    }

    private static SearchResultAdapter results(SearchActivity search) {
        return (SearchResultAdapter) ((SuperRecyclerView) search.findViewById(R.id.recycle_view)).getAdapter();
    }

    /** The brand tab's list of brands (its first title), once it is filled */
    private static RecyclerView brandList(SearchGuideActivity guide) {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.view_pager);
        // Page 1 of the pager is the brand tab. Its fragment is the one whose type argument is 2.
        pager.setCurrentItem(1);
        // The one-element array lets the lambda store the fragment it found, since a captured
        // local must be effectively final.
        Fragment[] found = new Fragment[1];
        StandIn.waitFor(() -> {
            for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
                if (page.getArguments().getInt("type") == 2) {
                    for (Fragment child : page.getChildFragmentManager().getFragments()) {
                        // Only a BrandListFragment whose view already exists is taken, since the
                        // list is read from that view.
                        if (child instanceof BrandListFragment && child.getView() != null) {
                            found[0] = child;
                        }
                    }
                }
            }
            return found[0] != null;
        });
        RecyclerView brands = ((SuperRecyclerView) found[0].getView().findViewById(R.id.recycle_view)).getRecyclerView();
        assertNotNull(brands.getAdapter());
        // The brand list must be filled with its 12 brands before any test uses it.
        assertEquals(12, brands.getAdapter().getItemCount());
        frames();
        return brands;
    }

    /** A touch on the side bar at the middle of its letter slot */
    private static void touch(SideBar sideBar, long down, int action, int slot) {
        assertTrue(sideBar.getHeight() > 0);
        // The side bar's height is split into 10 equal letter slots, and the touch lands in the
        // middle of the chosen one. For example, with a height of 1000, slot 3 gives y = 1000 ×
        // 3.5 / 10 = 350.
        float y = sideBar.getHeight() * (slot + 0.5f) / 10;
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, sideBar.getWidth() / 2f, y, 0);
        sideBar.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses the voice button and lets the recogniser answer while it is held */
    private static void press(View button) {
        long down = SystemClock.uptimeMillis();
        // The button is held down while the main looper idles. That idle is when the recogniser
        // answers, before ACTION_UP releases it.
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Lets the pending layout passes and frames run */
    private static void frames() {
        // Advancing the clock by 50 ms, rather than only idling, also lets work posted with a
        // delay run, such as layout passes and animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
