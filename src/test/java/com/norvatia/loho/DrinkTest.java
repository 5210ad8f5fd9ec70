/*
 * Robolectric tests cover the drinking-water screens: each test signs in through StandIn, opens an
 * activity, taps views and checks texts, toasts, lists, alarms and notifications. StandIn.api()
 * reads back what the server holds. Robolectric only records started activities, so a test reads
 * the next Intent and opens that screen itself. Rows are reached through row(), which scrolls and
 * idles the main looper so the row's view exists. Answers that arrive later are awaited with
 * StandIn.waitFor.
 */
package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.adapter.DrinkVesselAdapter;
import com.norvatia.loho.ui.activity.DrinkActivity;
import com.norvatia.loho.ui.activity.DrinkClockActivity;
import com.norvatia.loho.ui.activity.DrinkListActivity;
import com.norvatia.loho.ui.activity.DrinkRecordActivity;
import com.norvatia.loho.ui.activity.DrinkSettingActivity;
import com.norvatia.loho.ui.activity.DrinkVesselActivity;
import com.norvatia.loho.ui.activity.VesselActivity;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.params.BaseParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** Drinking water: recording drinks, the cups, the reminder clocks and the reminder switch. */
@RunWith(RobolectricTestRunner.class)
public class DrinkTest {


    /**
     * Runs before every test; the cup checks expect only the six cups every user has, with none
     * left over from another test.
     */
    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    /** Destroyed screens leave EventBus, so no screen of a test hears the next test's events */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return ((SuperRecyclerView) activity.findViewById(R.id.recycle_view)).getRecyclerView();
    }

    /** Scrolls position into view and returns its row */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; idling the main looper carries it out, so the
        // row's holder exists by the next line.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A 350 ml cup is chosen, then half a cup and a whole cup are drunk: 175 + 350 = 525 ml today
     * against a 2000 ml target.
     */
    @Test
    public void twoDrinksAddUpInTodaysIntakeAndHistory() {
        StandIn.signIn();
        final DrinkRecordActivity record = open(DrinkRecordActivity.class, null);
        // no cup known yet: the cups come first, to choose one (马克杯, 350 ml)
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog cups = ShadowDialog.getLatestDialog();
        RecyclerView cupList = cups.findViewById(R.id.recycle_view);
        // Position 1 of the cup dialog's list is the 350 ml cup; its choose area selects it.
        row(cupList, 1).findViewById(R.id.rl_choose).performClick();
        // Once a cup is chosen, the screen shows today's intake starting at zero against the 2000
        // ML target.
        StandIn.waitFor(() -> text(record, R.id.tv_has_drink).equals("0ML"));
        assertEquals("2000ML", text(record, R.id.tv_tag_drink));

        drink(record, R.id.rb_3);   // half the cup
        // Half of the 350 ml cup is 175 ml.
        StandIn.waitFor(() -> text(record, R.id.tv_has_drink).equals("175ML"));
        drink(record, R.id.rb_5);   // the whole cup
        // 175 ml plus the whole 350 ml cup makes 525 ml.
        StandIn.waitFor(() -> text(record, R.id.tv_has_drink).equals("525ML"));

        final DrinkListActivity history = open(DrinkListActivity.class, null);
        // Both drinks fall on the same day, so the history holds a single row.
        StandIn.waitFor(() -> list(history).getAdapter() != null && list(history).getAdapter().getItemCount() == 1);
        // That row shows the day's intake over its target.
        assertEquals("525/2000", ((TextView) row(list(history), 0).findViewById(R.id.tv_drink)).getText().toString());
    }

    /** Opens the drink screen from the record screen, fills the wave to a share of the cup and confirms */
    private void drink(DrinkRecordActivity record, int share) {
        // The record button starts DrinkActivity; the test reads the recorded Intent and opens it.
        record.findViewById(R.id.bt_record_drink).performClick();
        Intent intent = shadowOf(record).getNextStartedActivity();
        assertEquals(DrinkActivity.class.getName(), intent.getComponent().getClassName());
        final DrinkActivity drink = open(DrinkActivity.class, intent);
        // The suggestion text is awaited so the screen has loaded before anything is tapped.
        StandIn.waitFor(() -> text(drink, R.id.tv_suggest).equals("建议今日饮水 2000ml"));
        // nothing chosen: nothing is sent
        drink.findViewById(R.id.bt_confirm).performClick();
        // Confirming with no amount chosen sends nothing and only shows a toast.
        assertEquals("请选择正确了喝水量", ShadowToast.getTextOfLatestToast());

        drink.findViewById(share).performClick();
        // Moves the main looper's clock on by 700 ms, so work queued after the choice, such as the
        // wave filling, runs before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        drink.findViewById(R.id.bt_confirm).performClick();
        // The screen closes itself once the drink has been recorded.
        StandIn.waitFor(drink::isFinishing);
    }

    /**
     * A 400 ml cup added from the cup list's add row must appear in that list as a custom cup.
     */
    @Test
    public void aNewCupAppearsInTheCupList() {
        StandIn.signIn();
        final DrinkVesselActivity vessels = open(DrinkVesselActivity.class, null);
        // the selected-cup row, the 6 cups every user has, the add row
        StandIn.waitFor(() -> list(vessels).getAdapter() != null && list(vessels).getAdapter().getItemCount() == 8);
        // Position 7, the last of the 8 items, is the add row.
        row(list(vessels), 7).findViewById(R.id.iv_add).performClick();
        Intent intent = shadowOf(vessels).getNextStartedActivity();
        assertEquals(VesselActivity.class.getName(), intent.getComponent().getClassName());

        VesselActivity vessel = open(VesselActivity.class, intent);
        ((EditText) vessel.findViewById(R.id.vessel_name)).setText("旅行杯");
        ((EditText) vessel.findViewById(R.id.et_vseeel_size)).setText("400");
        save(vessel);
        // The screen closes and shows the upload toast once the server has answered.
        StandIn.waitFor(vessel::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        final DrinkVesselAdapter adapter = (DrinkVesselAdapter) list(vessels).getAdapter();
        // One more item than before: 8 + 1 = 9.
        StandIn.waitFor(() -> adapter.getItemCount() == 9);
        // The adapter's item at index 6 must be the new cup, with its name, its 400 ml volume and
        // isCustom true.
        MyCups.Cup cup = adapter.getItems().get(6);
        assertEquals("旅行杯", cup.cupName);
        assertEquals(400, cup.cupVolume);
        assertTrue(cup.isCustom());
    }

    /** The save item of the screen's menu */
    private static void save(VesselActivity vessel) {
        // A RoboMenu filled by the screen's own onCreateOptionsMenu, so findItem finds the save
        // item.
        Menu menu = new RoboMenu(vessel);
        vessel.onCreateOptionsMenu(menu);
        // Selecting the item runs the same handling as a tap on it in the toolbar.
        vessel.onOptionsItemSelected(menu.findItem(R.id.menu_save_vessel));
    }

    /**
     * A cup with no name, and then one of 150 ml, must both be refused before anything reaches the
     * server.
     */
    @Test
    public void aCupWithoutNameOrWithAVolumeOutOfRangeIsRefused() {
        StandIn.signIn();
        VesselActivity vessel = open(VesselActivity.class, null);
        ((EditText) vessel.findViewById(R.id.et_vseeel_size)).setText("400");
        // Only the volume is filled, so saving is refused for missing information.
        save(vessel);
        assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast());

        ((EditText) vessel.findViewById(R.id.vessel_name)).setText("旅行杯");
        ((EditText) vessel.findViewById(R.id.et_vseeel_size)).setText("150");
        // With a name, 150 ml is still refused as an invalid volume, while 400 ml was accepted in
        // the test above.
        save(vessel);
        assertEquals("杯子容量大小不正确", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open.
        assertFalse(vessel.isFinishing());

        StandIn.Result<MyCups> cups = new StandIn.Result<>();
        StandIn.api().getMyCups(cups, new BaseParams());
        // Still only the six cups every user has, so neither refused save reached the server.
        assertEquals(6, cups.value().myCups.size());
    }

    /**
     * A 21:05 reminder added through the time picker must show in the list, schedule an alarm at
     * 21:05, and post one notification when that alarm fires.
     */
    @Test
    public void aReminderClockSetsAnAlarmThatShowsTheReminder() {
        StandIn.signIn();
        final DrinkClockActivity clocks = open(DrinkClockActivity.class, null);
        clocks.findViewById(R.id.iv_add).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 5);
        // The picker's OK button hands 21:05 to the screen, which adds the clock.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandIn.waitFor(() -> list(clocks).getAdapter() != null && list(clocks).getAdapter().getItemCount() == 1);
        // The new clock's row shows the time as HH:mm.
        assertEquals("21:05", ((TextView) row(list(clocks), 0).findViewById(R.id.tv_time)).getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Reads the scheduled alarm with the earliest trigger time from the shadow AlarmManager.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // The trigger must lie ahead of now, so its time of day is 21:05 while its date can be
        // today or the next day.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        alarms.fireAlarm(alarm);
        // Firing the alarm sends its PendingIntent; idling the main looper lets the receiver post
        // the notification.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, carrying the reminder text.
        assertEquals(1, shown.size());
        assertEquals("该喝水了", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * The reminder switch starts on as the server holds it; after it is turned off, a newly opened
     * settings screen must show it off.
     */
    @Test
    public void theReminderSwitchMirrorsTheServer() {
        StandIn.signIn();
        final DrinkSettingActivity settings = open(DrinkSettingActivity.class, null);
        final android.widget.Switch reminder = settings.findViewById(R.id.swipe_drink);
        // The latest dialog closing means the settings load has finished, so the switch shows the
        // server's value.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(reminder.isChecked());
        reminder.performClick();
        // The change is saved once the server's success toast shows.
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        final DrinkSettingActivity again = open(DrinkSettingActivity.class, null);
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A fresh screen reads the switch from the server, so off here shows the change was stored
        // there and not only on the first screen.
        assertFalse(((android.widget.Switch) again.findViewById(R.id.swipe_drink)).isChecked());
    }
}
