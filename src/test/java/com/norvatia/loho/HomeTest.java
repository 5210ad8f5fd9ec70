/*
 * Drives HomeActivity under Robolectric for a signed-in user: it switches the four pager tabs,
 * taps each add-menu entry, handles the update popup and the double back press, reads the personal
 * and health tabs, and reacts to the re-login and logout events. Each test starts StandIn, signs
 * in, sometimes writes data through StandIn.api() first, then builds the screen with home(), which
 * stores the controller that closeHome destroys afterwards. Work the screen finishes later is
 * awaited through StandIn.waitFor with a condition on the views, and started screens are read from
 * the shadow's queue of started intents.
 */
package com.norvatia.loho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.adapter.NewHealthAdapter;
import com.norvatia.loho.baselibrary.event.ReLoginEvent;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.event.LogoutFinishEvent;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.ui.activity.AchievementActivity;
import com.norvatia.loho.ui.activity.Camera2Activity;
import com.norvatia.loho.ui.activity.CollectionActivity;
import com.norvatia.loho.ui.activity.DrinkRecordActivity;
import com.norvatia.loho.ui.activity.HomeActivity;
import com.norvatia.loho.ui.activity.LoginActivity;
import com.norvatia.loho.ui.activity.MessagesCenterActivity;
import com.norvatia.loho.ui.activity.MyPlanActivity;
import com.norvatia.loho.ui.activity.PersonalInfoActivity;
import com.norvatia.loho.ui.activity.PhotoGuideActivity;
import com.norvatia.loho.ui.activity.SearchGuideActivity;
import com.norvatia.loho.ui.activity.SetActivity;
import com.norvatia.loho.ui.activity.SleepActivity;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.norvatia.loho.zxing.ScannerMirrorActivity;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.params.DrinkParams;
import com.norvatia.net.params.UserParams;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


/** The home screen: its tabs, the add menu, the version check, the back key and the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Holds the controller of the HomeActivity built by home(). Each test calls home() once, and
     * the field stays null in a test that never does.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Runs before every test, unlike the class-wide start in EveryScreenTest.
     */
    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    /** Destroyed after each test, so that no old screen stays registered on the EventBus */
    @After
    public void closeHome() {
        // The null check lets closeHome run even when a test failed before home() was called.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity home() {
        // An empty Intent opens the default tab, and setup() takes the activity through create,
        // start and resume to visible.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        return controller.get();
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the most recently shown popup on the application; the result is null
        // until one has appeared, which the update test checks before it reads isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Fragment page(HomeActivity home, int index) {
        // The fragment manager's list order is taken to match the pager, index 0 to 3 from plan to
        // personal.
        return home.getSupportFragmentManager().getFragments().get(index);
    }

    @Test
    public void tabsShowEachTab() {
        StandIn.signIn();
        final HomeActivity home = home();
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.view_pager);
        // the plan tab first, with the stand-in's plans
        assertEquals(0, pager.getCurrentItem());
        final SuperRecyclerView plans = (SuperRecyclerView) page(home, 0).getView().findViewById(R.id.recycle_view);
        // The plan list is still empty right after setup, so the test waits for a first row before
        // checking for all 12.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return plans.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(12, plans.getAdapter().getItemCount());

        home.findViewById(R.id.tab_day_new).performClick();
        assertEquals(1, pager.getCurrentItem());
        final RecyclerView health = (RecyclerView) page(home, 1).getView().findViewById(R.id.recycle_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Greater than one, because the header row alone already counts as one item.
                return health.getAdapter().getItemCount() > 1;
            }
        });
        // the header and the day's seven habits
        assertEquals(8, health.getAdapter().getItemCount());

        home.findViewById(R.id.tab_data).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(page(home, 2).getView());

        // The personal tab is checked by the presence of its nickname view, not by any content.
        home.findViewById(R.id.tab_more).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(page(home, 3).getView().findViewById(R.id.tv_nickname));

        home.findViewById(R.id.tab_plan).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void addMenuEntriesOpenTheirScreens() {
        StandIn.signIn();
        HomeActivity home = home();
        // entries[i] pairs with screens[i]: at i = 0 entry one must open PhotoGuideActivity, and
        // at i = 1 the same entry must open Camera2Activity.
        int[] entries = {R.id.tv_pop_1, R.id.tv_pop_1, R.id.tv_pop_2, R.id.tv_pop_3, R.id.tv_pop_4, R.id.tv_pop_5};
        Class<?>[] screens = {PhotoGuideActivity.class, Camera2Activity.class, SearchGuideActivity.class,
                ScannerMirrorActivity.class, DrinkRecordActivity.class, SleepActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // the add button drops a tap that follows the last one before the looper ran
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.iv_add).performClick();
            PopupWindow popup = latestPopup();
            // The popup must be showing after the add tap and gone after an entry tap, for each
            // entry in turn.
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(entries[i]).performClick();
            assertFalse(popup.isShowing());
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // screen its own tap started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The sixth entry starts no activity of the app, so its effect is measured as the
        // FeedbackAPI open count going up by exactly one, together with an empty started queue.
        int feedbacks = FeedbackAPI.getOpenCount();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_add).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_pop_6).performClick();
        assertEquals(feedbacks + 1, FeedbackAPI.getOpenCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsUpdatePopupWhichHoldsTheBackKey() {
        StandIn.signIn();
        final HomeActivity home = home();
        // The update popup appears after setup has returned, so the test waits until one exists
        // and is showing.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestPopup() != null && latestPopup().isShowing();
            }
        });
        View update = latestPopup().getContentView();
        assertTrue(((TextView) update.findViewById(R.id.tv_detail)).getText().toString().contains("成就勋章"));

        // With the popup open, back neither finishes the screen nor shows a toast.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Once the popup is closed, the first back press only shows the "press again" toast and
        // the second one finishes the screen.
        update.findViewById(R.id.iv_close).performClick();
        home.onBackPressed();
        assertEquals(home.getString(R.string.toast_click_again_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // with the newest version installed, the settings' check finds nothing to update
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "1.7.0";
        // StandIn.open is given no Intent here.
        SetActivity set = StandIn.open(SetActivity.class, null);
        set.findViewById(R.id.btn_check_version).performClick();
        StandIn.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void personalTabShowsTheUsersNicknameMedalsAndEntries() {
        StandIn.signIn();
        UserParams params = new UserParams();
        params.nickname = "小乐";
        StandIn.Result<Object> saved = new StandIn.Result<>();
        // The nickname is saved through the API, and value() is read before home() is built, so
        // the personal tab loads after the save has returned.
        StandIn.api().setUserInfo(saved, params);
        saved.value();
        drink(300);

        HomeActivity home = home();
        home.findViewById(R.id.tab_more).performClick();
        final View personal = page(home, 3).getView();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only when the nickname has arrived and the second medal slot is
                // hidden, so the medal row has been filled before medal one is checked.
                return "小乐".contentEquals(((TextView) personal.findViewById(R.id.tv_nickname)).getText())
                        && personal.findViewById(R.id.iv_medal2).getVisibility() == View.INVISIBLE;
            }
        });
        // the first drink earned one medal
        assertEquals(View.VISIBLE, personal.findViewById(R.id.iv_medal1).getVisibility());

        int[] entries = {R.id.ll_head, R.id.ll_medal, R.id.tv_set, R.id.tv_my_plan, R.id.ll_message, R.id.tv_my_collect};
        Class<?>[] screens = {PersonalInfoActivity.class, AchievementActivity.class, SetActivity.class,
                MyPlanActivity.class, MessagesCenterActivity.class, CollectionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The main looper is idled before each tap, as in the add-menu test.
            shadowOf(Looper.getMainLooper()).idle();
            personal.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void healthTabShowsTodaysRecords() {
        StandIn.signIn();
        // 300 ml is recorded before the screen opens, so the water row shows it on the first load.
        drink(300);
        HomeActivity home = home();
        home.findViewById(R.id.tab_day_new).performClick();
        final RecyclerView health = (RecyclerView) page(home, 1).getView().findViewById(R.id.recycle_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return health.getAdapter().getItemCount() > 1;
            }
        });
        NewHealthAdapter adapter = (NewHealthAdapter) health.getAdapter();
        // nothing done yet: the habits in the day's order, the water one with what was drunk
        assertEquals("吃早餐", adapter.getItem(1).habitsDescribe);
        // the row's time: the habit's time of day in schedule.json, in the app's zone
        assertEquals("07:30", adapter.getItem(1).getHabitsDetail());
        // Row 2 is the water habit, and it is not completed at 300 ml.
        Schedule.Data water = adapter.getItem(2);
        assertEquals("300毫升", water.getHabitsDetail());
        assertFalse(water.isCompleted());

        // a drink reloads the day: the list is told of each row it loses and gains
        int[] told = StandIn.rowsTold(adapter);
        drink(200);
        // drink(200) alone only writes through the API, and this event makes the screen reload, so
        // the water row goes from 300 to 500 ml.
        EventBus.getDefault().post(new RefreshDrinkEvent());
        StandIn.waitFor(() -> "500毫升".equals(adapter.getItem(2).getHabitsDetail()));
        assertEquals(adapter.getItemCount(), told[0]);
    }

    @Test
    public void reLoginEventAsksToLogInAgainAndLogoutClosesHome() {
        StandIn.signIn();
        HomeActivity home = home();
        // The event makes home start an intent flagged reLogin = true. Handing that intent back
        // through newIntent shows the dialog, and by then the stored userInfo is an empty string.
        EventBus.getDefault().post(new ReLoginEvent());
        Intent again = shadowOf(home).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("reLogin", false));
        controller.newIntent(again);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("", SharedPreferencesHelper.getInstance().getString("userInfo"));

        // Confirming starts LoginActivity and idles the looper, but home keeps running until a
        // LogoutFinishEvent is posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
        EventBus.getDefault().post(new LogoutFinishEvent());
        assertTrue(home.isFinishing());
    }

    /**
     * Records ml millilitres at the current time, and reading value() makes the write return
     * before the caller goes on.
     */
    private static void drink(int ml) {
        StandIn.Result<Object> drunk = new StandIn.Result<>();
        StandIn.api().upDrinkRecord(drunk, new DrinkParams(System.currentTimeMillis(), ml));
        drunk.value();
    }
}
