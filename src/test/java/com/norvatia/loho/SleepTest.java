/*
 * Robolectric tests of the sleep flow: starting a sleep with the default or a wheel-chosen span,
 * the launch screen sending a user who is still asleep to the night screen, sliding that screen to
 * reach the get-up screen, and the clock switches in the settings screen. Each test first resets
 * the app's singletons through StandIn and signs in a new user. It also hooks RxJava scheduling so
 * that it can wait until queued work has run, and it clears the sleep preferences afterwards. The
 * helpers send touch events, run the paused main looper and compare HH:mm strings that may fall on
 * either side of a minute change.
 */
package com.norvatia.loho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.ui.activity.LaunchActivity;
import com.norvatia.loho.ui.activity.SleepActivity;
import com.norvatia.loho.ui.activity.SleepGetUpActivity;
import com.norvatia.loho.ui.activity.SleepSettingActivity;
import com.norvatia.loho.ui.activity.SleepingActivity;
import com.norvatia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/** Sleep: set up and start, the night screen, getting up, the sleep-clock settings. */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {

    /**
     * Preference keys that these tests or the screens write; forgetSleep removes each one so that
     * one test's stored sleep cannot send the next test's launch screen to the night screen.
     */
    private static final String[] KEYS = {"startSleepTime", "sleep_rang", "sleep_clock",
            "sleep_clock_get_up", "sleep_clock_go_bed", "isFirstLogin"};

    /** Calls running on the io scheduler, so a test can wait until the app's calls are answered */
    private final AtomicInteger ioCalls = new AtomicInteger();
    /**
     * The schedule hook that was in place before this test, kept so forgetSleep can put it back;
     * it may be null.
     */
    private Func1<Action0, Action0> scheduleHook;
    private SharedPreferencesHelper preferences;
    private int userId;

    /**
     * StandIn.start must run first because it clears the singleton instance that getInstance later
     * rebuilds.
     */
    @Before
    public void signIn() {
        StandIn.start();
        scheduleHook = RxJavaHooks.getOnScheduleAction();
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                // The count rises when an action is scheduled, not when it runs, so waitForCalls
                // also treats a queued but unstarted action as pending.
                ioCalls.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        // The decrement sits in finally so that an action that throws still lowers
                        // the count; otherwise waitForCalls would only stop at its 15 s limit.
                        try {
                            action.call();
                        } finally {
                            ioCalls.decrementAndGet();
                        }
                    }
                };
            }
        });
        // Taken after StandIn.start, so it is the instance made for this test.
        preferences = SharedPreferencesHelper.getInstance();
        userId = StandIn.signIn().userInfo.userId;
    }

    @After
    public void forgetSleep() {
        // The hook is restored before the keys are removed, so later tests do not keep counting
        // into this instance's ioCalls.
        RxJavaHooks.setOnScheduleAction(scheduleHook);
        for (String key : KEYS) {
            preferences.removeKey(key);
        }
    }

    @Test
    public void startingASleepOfEightHoursSetsTheWakeAlarmAndStoresTheStart() {
        // Read before the screen is built, so the default wake time must lie between before + 8 h
        // and now + 8 h.
        long before = System.currentTimeMillis();
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class).setup().get();
        assertClock(text(sleep, R.id.tv_get_up), before, TimeUnit.HOURS.toMillis(8));

        slide(sleep);

        // The slide stores the start time, which must fall between before and the current time.
        long start = preferences.getLong("startSleepTime");
        assertTrue(start >= before && start <= System.currentTimeMillis());
        // The span is stored in minutes: 8 h is 8 × 60 = 480.
        assertEquals(480, preferences.getInt("sleep_rang"));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // set for the minute the screen was opened, 8 hours on
        long early = start + TimeUnit.HOURS.toMillis(8) - alarm.triggerAtTime;
        // early is how far the alarm falls before start + 8 h; with start at 22:15:40 and the
        // alarm at 06:15:00, early is 40000 ms, which is within the 2 minute bound.
        assertTrue("alarm " + early + " ms before start + 8 h", early >= 0 && early < TimeUnit.MINUTES.toMillis(2));
        // next runs the looper until a started activity shows up, so the switch can happen
        // asynchronously.
        assertEquals(SleepingActivity.class.getName(), next(sleep).getComponent().getClassName());
        assertTrue(sleep.isFinishing());
    }

    @Test
    public void theHourWheelSetsTheDurationAndTheWakeTime() {
        long before = System.currentTimeMillis();
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class).setup().get();
        View wheel = sleep.findViewById(R.id.wheelView_hour);
        // a tap two items below the centre: 8 + 2 hours
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f * 2;
        // This y assumes seven rows are visible; for a 700 px wheel it is 350 + 200 = 550, two
        // rows below the centre.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y);
        // One second of looper time lets the wheel finish settling on its new row before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertClock(text(sleep, R.id.tv_get_up), before, TimeUnit.HOURS.toMillis(10));
        assertEquals("00", text(sleep, R.id.tv_min));
        slide(sleep);
        // 10 h is 600 minutes.
        assertEquals(600, preferences.getInt("sleep_rang"));
    }

    @Test
    public void theStartScreenOpensTheNightScreenWhileASleepIsUnderway() {
        // Set so that the launch screen is not in its first-login state.
        preferences.setFirstLogin(false);
        // asleep for 1 h of 8 (and half a minute, so that the test's own time does not show)
        long start = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(60) + 30000;
        preferences.putLong("startSleepTime", start);
        preferences.putInt("sleep_rang", 480);
        preferences.putBoolean("sleep_clock", true);
        final LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent night = next(launch);
        assertEquals(SleepingActivity.class.getName(), night.getComponent().getClassName());

        SleepingActivity sleeping = Robolectric.buildActivity(SleepingActivity.class, night).setup().get();
        // 59.5 minutes have passed out of 480, leaving 420.5 minutes, which is shown as 7 h 0 min;
        // the extra 30 s keeps the display from dropping to 6 h 59 min while the test runs.
        assertEquals("7时0分", text(sleeping, R.id.tv_assess_time));
        assertEquals("the get-up time is the sleep's start plus its span", clock(start + TimeUnit.HOURS.toMillis(8)), text(sleeping, R.id.tv_get_up_time));
        assertEquals("闹钟开启", text(sleeping, R.id.tv_clock_state));
        // Both the down and the up event of each key are sent; the night screen must still be
        // running afterwards.
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
            sleeping.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            sleeping.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(sleeping.isFinishing());
        // the clock switch at the top turns the alarm off
        click(sleeping, R.id.ll_toolbar);
        assertEquals("闹钟关闭", text(sleeping, R.id.tv_clock_state));
        // The default of true means this passes only if false was written.
        assertFalse(preferences.getBoolean("sleep_clock", true));
    }

    @Test
    public void slidingEndsTheSleepAndTheGetUpScreenShowsTheSpan() throws Exception {
        // A start 7 h 30 min 30 s ago gives the 7时30分 asserted below, with 30 s of margin before
        // it could change.
        long start = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(7 * 60 + 30) - 30000;
        preferences.putLong("startSleepTime", start);
        preferences.putInt("sleep_rang", 480);
        // Read before the night screen opens, so it bounds both the shown end time and the stored
        // start from below.
        long opened = System.currentTimeMillis();
        SleepingActivity sleeping = Robolectric.buildActivity(SleepingActivity.class).setup().get();
        // Lets the night screen's own calls finish before sliding, so the get-up screen does not
        // race them.
        waitForCalls();

        slide(sleeping);
        Intent getUp = next(sleeping);
        assertEquals(SleepGetUpActivity.class.getName(), getUp.getComponent().getClassName());
        assertTrue(sleeping.isFinishing());
        final SleepGetUpActivity up = Robolectric.buildActivity(SleepGetUpActivity.class, getUp).setup().get();
        String span = text(up, R.id.tv_sleep_rang);
        // The span reads start--end, for example 22:40--06:10.
        assertTrue(span, span.startsWith(clock(start) + "--"));
        assertClock(span.substring(span.indexOf("--") + 2), opened, 0);
        assertEquals("7时30分", text(up, R.id.tv_sleep_time));
        waitForCalls();
        // The sentence arrives from a call, so the test waits until the text is filled in.
        StandIn.waitFor(() -> text(up, R.id.tv_sentence).length() > 0);
        assertTrue(text(up, R.id.tv_author).startsWith("——————"));

        // the stand-in keeps the sleep from the night screen's start to the get-up screen's end
        List<JsonObject> sleeps = sleepsOnStandIn();
        // The user is new in every test, so one stored record means the sleep was sent exactly
        // once.
        assertEquals(1, sleeps.size());
        long storedStart = sleeps.get(0).get("start").getAsLong();
        long storedEnd = sleeps.get(0).get("end").getAsLong();
        assertTrue(opened <= storedStart && storedStart <= storedEnd && storedEnd <= System.currentTimeMillis());

        // starting the day clears the sleep, so the start screen goes home again
        click(up, R.id.tv_start);
        // Starting the day must leave no stored start, and the stored value reads back as 0.
        assertEquals(0, preferences.getLong("startSleepTime"));
        assertTrue(up.isFinishing());
    }

    @Test
    public void theClockSwitchShowsTheDetailSwitchesAndEachKeepsItsFlag() {
        SleepSettingActivity settings = Robolectric.buildActivity(SleepSettingActivity.class).setup().get();
        View detail = settings.findViewById(R.id.ll_detail);
        // The detail switches are hidden until the main clock switch is turned on.
        assertEquals(View.GONE, detail.getVisibility());

        settings.findViewById(R.id.swipe_clock).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        settings.findViewById(R.id.swipe_get_up).performClick();
        assertTrue(preferences.getBoolean("sleep_clock", false));
        assertTrue(preferences.getBoolean("sleep_clock_get_up", false));

        // off again: the details hide, their flags stay
        settings.findViewById(R.id.swipe_clock).performClick();
        // Turning the clock off hides the details, while sleep_clock_get_up below keeps its true
        // value.
        assertEquals(View.GONE, detail.getVisibility());
        assertFalse(preferences.getBoolean("sleep_clock", true));
        assertTrue(preferences.getBoolean("sleep_clock_get_up", false));
    }

    /** Drags the slide-to-unlock block from its start to the end of the track */
    private static void slide(Activity activity) {
        View view = activity.findViewById(R.id.slideUnlockView);
        float y = view.getHeight() / 2f;
        // The press lands half the view's height in from the left edge and half its height down,
        // then moves through the middle to the right edge before lifting, so the view sees a drag
        // rather than a jump.
        touch(view, MotionEvent.ACTION_DOWN, y, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth(), y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth(), y);
    }

    /** Clicks a view bound by butterknife, which takes one click a frame: the frame ends before the next */
    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is set, so a missing binding fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        // Running the looper carries out the post that allows butterknife to accept the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // MotionEvent times are measured on the uptime clock, so down and event times come from
        // it.
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    private static Intent next(Activity activity) {
        final Activity from = activity;
        final Intent[] next = new Intent[1];
        StandIn.waitFor(() -> {
            // Each round moves looper time forward by 100 ms, so delayed posts that start the next
            // screen also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private void waitForCalls() {
        // Finishes only once every scheduled action has run, or fails after StandIn's 15 s limit.
        StandIn.waitFor(() -> ioCalls.get() == 0);
    }

    private static String text(Activity activity, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** shown is HH:mm of a time between from and now, moved on by offset */
    private static void assertClock(String shown, long from, long offset) {
        // now is read after the screen has acted, so either end is accepted: from 23:59:50 with
        // now 00:00:05 and an 8 h offset, both "07:59" and "08:00" pass.
        long now = System.currentTimeMillis();
        assertTrue(shown, shown.equals(clock(from + offset)) || shown.equals(clock(now + offset)));
    }

    private static String clock(long millis) {
        // Uses the JVM default time zone and a 24 hour HH.
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    /** The records of kind "sleep" the stand-in keeps for this test's user */
    private List<JsonObject> sleepsOnStandIn() {
        return ApiServer.records(userId, "sleep");
    }
}
