/*
 * Robolectric tests drive the body-data screens after StandIn.start, signing in, opening
 * activities, tapping views and reading back texts, toasts and dialogs. Records reach the server
 * in two ways: the app's own manual-entry dialog or StandIn.api().setBodyInfoBySelf, and
 * Mirror.measure for mirror records dated in the past. Screens update only after requests answer,
 * so checks go through waitFor and waitForText. The click helper idles the main looper first, so
 * work queued by an earlier tap has already run. Every test ends with StandIn.closeScreens.
 */
package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.ui.activity.BodyHistoryActivity;
import com.norvatia.loho.ui.activity.DataDetailActivity;
import com.norvatia.loho.ui.activity.HomeActivity;
import com.norvatia.loho.ui.activity.ReportDetailActivity;
import com.norvatia.loho.ui.activity.ReportOfManualActivity;
import com.norvatia.loho.ui.activity.ReportOfMirrorActivity;
import com.norvatia.loho.ui.fragment.BodyBasicDataFragment;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.bean.HealthInfo;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyInfoParams;
import com.norvatia.stub.Mirror;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


/** Body data: the data tab, manual entry, detail, history, reports and their sharing. */
@RunWith(RobolectricTestRunner.class)
public class BodyTest {


    /**
     * Runs before every test; checks such as an empty history right after signIn expect each test
     * to start with no body records.
     */
    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    /** Destroyed after each test, so that no screen stays registered on the EventBus */
    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    /**
     * Enters 55.5 kg and a 71 waist through the data tab's dialog, then follows the weight row to
     * its detail screen.
     */
    @Test
    public void weightEnteredByHandShowsInDataTabAndItsDetail() throws InterruptedException {
        StandIn.signIn();
        Activity home = open(HomeActivity.class, null);
        BodyBasicDataFragment tab = dataTab(home);
        // The empty-state text is awaited so the tab has finished its first load before the dialog
        // is opened.
        waitForText(tab.getView(), R.id.tv_last_record_date, "没有数据更新");

        // a real tap puts the window in touch mode: the new dialog's field has no focus yet, and
        // the keyboard is asked for 200 ms after it shows (the app's crash handler stays in place)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        View dialog = recordDialog(tab);
        EditText weight = (EditText) dialog.findViewById(R.id.et_body_weight);
        // Real time passes here but the main looper's clock does not, so the focus request due 200
        // ms after the dialog shows is still queued.
        Thread.sleep(300);
        // only the main thread may touch the dialog's views: off it, the app dies soon after
        assertFalse(weight.isFocused());
        // Moving the looper's clock on by 300 ms, past the 200 ms delay, runs that queued request
        // and focuses the weight field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(weight.isFocused());
        weight.setText("55.5");
        // The waist label is tapped before its field is filled.
        click(dialog.findViewById(R.id.tv_body_waist));
        ((EditText) dialog.findViewById(R.id.et_body_waist)).setText("71");
        // Confirming sends the entry; the tab shows it only once the request has answered, hence
        // the wait below.
        click(dialog.findViewById(R.id.tv_affirm));
        waitForText(tab.getView(), R.id.tv_body_weight, "55.5");
        // The 71 typed comes back as 71.0, a decimal value.
        assertEquals("71.0", text(tab.getView(), R.id.tv_body_waist));

        // Tapping the weight row starts DataDetailActivity; Robolectric only records the Intent,
        // so the test reads it and opens the screen itself.
        click(tab.getView().findViewById(R.id.ll_body_weight));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DataDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(DataDetailActivity.class, next);
        // With one record of 55.5 the average shows as 55, and the minimum and maximum are both
        // 55.
        waitForText(detail.getWindow().getDecorView(), R.id.tv_avg, "您的平均值55");
        assertEquals("数值范围: 55-55", text(detail.getWindow().getDecorView(), R.id.tv_min_max));
        assertEquals("体重", text(detail.getWindow().getDecorView(), R.id.tv_theme));
    }

    /**
     * A mirror record from yesterday (60 kg) and a manual one from today (59 kg, waist 70) must
     * list today's first; deleting it leaves yesterday's.
     */
    @Test
    public void recordsOfTwoDatesShowNewestFirstAndSwipeDeletes() throws Exception {
        String token = StandIn.signIn().token;
        long yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        new Mirror(token).measure(yesterday, values(60.0));
        BodyInfoParams manual = new BodyInfoParams();
        manual.bodyWeight = 59.0;
        manual.bodyWaist = 70.0;
        StandIn.Result<CompleteBodyBean> entered = new StandIn.Result<>();
        StandIn.api().setBodyInfoBySelf(entered, manual);
        // The entry's result is read before the history screen opens, so both records are on the
        // server for its first load.
        entered.value();

        final BodyHistoryActivity history = open(BodyHistoryActivity.class, null);
        final RecyclerView list = ((SuperRecyclerView) history.findViewById(R.id.recycle_view)).getRecyclerView();
        // Both rows must be laid out, not just counted: row() does not scroll, and
        // findViewHolderForAdapterPosition gives null for a position with no view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = row(list, 0);
        View second = row(list, 1);
        // Row 0 is today's manual entry: weight 59.0 and, since it holds a waist, the waist label
        // in its second slot.
        assertEquals("59.0", text(first, R.id.tv_num1));
        assertEquals("腰围", text(first, R.id.tv_des2));
        assertEquals("60.0", text(second, R.id.tv_num1));
        // Yesterday's mirror record shows its date with the month unpadded and the day padded to
        // two digits.
        assertEquals(DateHelper.formatDate(yesterday, "M月dd日"), text(second, R.id.tv_date));

        // the row's swipe menu: its delete item, then the confirmation
        ViewGroup menu = (ViewGroup) first.findViewById(R.id.swipe_right);
        // The first child of the row's swipe menu is the delete item; it asks for confirmation
        // before anything is sent.
        click(menu.getChildAt(0));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Once the delete has answered, the list shrinks to one row and the success toast shows.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only yesterday's 60.0 record is left, now at position 0.
        assertEquals("60.0", text(row(list, 0), R.id.tv_num1));
    }

    /**
     * A mirror record two days old and a manual record holding only a bust value; deleting the
     * mirror report must leave the manual one.
     */
    @Test
    public void deletingAReportRemovesIt() throws Exception {
        String token = StandIn.signIn().token;
        long time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);
        new Mirror(token).measure(time, values(61.0));
        BodyInfoParams manual = new BodyInfoParams();
        manual.bodyBust = 88.0;
        StandIn.Result<CompleteBodyBean> entered = new StandIn.Result<>();
        StandIn.api().setBodyInfoBySelf(entered, manual);
        entered.value();
        // The history lists newest first, so entry 0 is the manual record just made.
        HealthInfo.Info manualInfo = historyList().get(0);

        // a manual record shows only what it holds
        Intent intent = new Intent().putExtra("data", manualInfo.recordDate);
        // The report screen is given the record's time under the "data" extra.
        Activity manualReport = open(ReportOfManualActivity.class, intent);
        waitForText(manualReport.getWindow().getDecorView(), R.id.tv_body_bust, "88.0");
        // The manual record holds no weight, so its weight row is hidden.
        assertEquals(View.GONE, manualReport.findViewById(R.id.ll_body_weight).getVisibility());

        // The mirror report is found by the same time that was passed to measure.
        Activity report = open(ReportOfMirrorActivity.class, new Intent().putExtra("data", time));
        waitForText(report.getWindow().getDecorView(), R.id.tv_body_weight, "61.0");
        // Picks the delete item from the report's options menu, which asks for confirmation.
        shadowOf(report).clickMenuItem(R.id.menu_delete_report);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The report screen closes itself once the server has answered the delete.
        waitFor(report::isFinishing);

        List<HealthInfo.Info> left = historyList();
        assertEquals(1, left.size());
        // The one record left is the manual one, matched by its record date.
        assertEquals(manualInfo.recordDate, left.get(0).recordDate);
    }

    /**
     * Checks the dialog's refusals, the server's refusal of an empty entry, and that a second
     * entry on the same day is not offered.
     */
    @Test
    public void emptyOrOddEntriesAreRefusedAndOneEntryADay() {
        StandIn.signIn();
        Activity home = open(HomeActivity.class, null);
        BodyBasicDataFragment tab = dataTab(home);
        waitForText(tab.getView(), R.id.tv_last_record_date, "没有数据更新");

        // nothing entered: the dialog closes and nothing is recorded
        View dialog = recordDialog(tab);
        click(dialog.findViewById(R.id.tv_affirm));
        // With every field empty the dialog just closes; getLatestDialog still returns that closed
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No request went out, so the history is still empty.
        assertTrue(historyList().isEmpty());

        // out of range: refused, the dialog stays
        dialog = recordDialog(tab);
        ((EditText) dialog.findViewById(R.id.et_body_weight)).setText("5");
        // A weight of 5 is outside the accepted range: a toast shows and the dialog stays open.
        click(dialog.findViewById(R.id.tv_affirm));
        assertEquals("您输入的数值异常,请重新输入!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // a lone decimal point, which the number field lets through, is refused the same way
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.et_body_weight)).setText(".");
        // After the toast reset, the check below can only pass on a new toast, not the one left by
        // the 5.
        click(dialog.findViewById(R.id.tv_affirm));
        assertEquals("您输入的数值异常,请重新输入!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the server refuses an entry without values
        StandIn.Result<CompleteBodyBean> empty = new StandIn.Result<>();
        // Sent straight through the API, past the dialog's checks, so the error carries the
        // server's own message.
        StandIn.api().setBodyInfoBySelf(empty, new BodyInfoParams());
        assertEquals("请输入身体数据", empty.error().getMessage());

        // a second entry the same day is not offered
        ((EditText) dialog.findViewById(R.id.et_body_weight)).setText("50");
        // The dialog still open from the refused tries now takes a valid 50.
        click(dialog.findViewById(R.id.tv_affirm));
        // The stored 50 shows as 50.0 in the tab.
        waitForText(tab.getView(), R.id.tv_body_weight, "50.0");
        Dialog shown = ShadowDialog.getLatestDialog();
        click(tab.getView().findViewById(R.id.iv_record_self));
        // The latest dialog is unchanged, so the second tap opened no new entry dialog; a toast
        // gives the reason.
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertEquals("今天已经测试过啦,请明天再记录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A 72 kg, 180 height, 22.5% fat mirror record from an hour ago is shared from its report
     * menu.
     */
    @Test
    public void aMirrorReportSharesToTheChosenPlatform() throws Exception {
        String token = StandIn.signIn().token;
        long time = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        Map<String, Number> values = values(72.0);
        values.put("bodyHeight", 180.0);
        values.put("bodyFatRate", 22.5);
        new Mirror(token).measure(time, values);

        Activity report = open(ReportOfMirrorActivity.class, new Intent().putExtra("data", time));
        shadowOf(report).clickMenuItem(R.id.menu_share_report);
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = open(ReportDetailActivity.class, next);
        View root = detail.getWindow().getDecorView();
        // BMI = 72 / (1.80 × 1.80) = 72 / 3.24 ≈ 22.22, shown to one decimal as 22.2.
        waitForText(root, R.id.tv_bmi, "BMI  22.2");
        assertEquals("体脂率  22.5%", text(root, R.id.tv_bfr));
        // The share bar is shown on this screen when it is reached from the share item.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_share).getVisibility());

        // The friends icon shares to SHARE_MEDIA.WEIXIN_CIRCLE.
        click(detail.findViewById(R.id.iv_friends));
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        // The shared media must be an image that holds a bitmap.
        assertNotNull(((UMImage) shared.getMedia()).asBitmap());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /* ---------------- helpers ---------------- */

    private static Map<String, Number> values(double weight) {
        // Keys are the body field names passed to Mirror.measure; callers add more, such as
        // bodyHeight, to the returned mutable map.
        Map<String, Number> values = new HashMap<>();
        values.put("bodyWeight", weight);
        return values;
    }

    /**
     * Searches HomeActivity's fragments for the data tab and fails the test if there is none.
     */
    private static BodyBasicDataFragment dataTab(Activity home) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BodyBasicDataFragment) {
                return (BodyBasicDataFragment) fragment;
            }
        }
        throw new AssertionError("no data tab");
    }

    /** The record button's dialog: its content view */
    private static View recordDialog(BodyBasicDataFragment tab) {
        click(tab.getView().findViewById(R.id.iv_record_self));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button's root view is the dialog window's top view, so every field of the
        // dialog can be found from it.
        return dialog.findViewById(R.id.tv_affirm).getRootView();
    }

    private static List<HealthInfo.Info> historyList() {
        StandIn.Result<HealthInfo> page = new StandIn.Result<>();
        // Reads page 1 with up to 20 records straight from the API; these tests make at most two
        // records, so one page holds them all.
        StandIn.api().getBodyHistoryList(page, 1, 20, new BaseParams());
        return page.value().pageInfo.list;
    }

    private static View row(RecyclerView list, int position) {
        // Works only for positions that are already laid out; otherwise the view holder is null
        // and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, after what the last one set going (butterknife lets the next tap through then) */
    private static void click(View view) {
        // idle() runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForText(View root, int id, String expected) {
        // Re-reads the text until it equals expected, since screens update only after their
        // requests answer.
        waitFor(() -> expected.equals(text(root, id)));
    }

    private static void waitFor(Callable<Boolean> done) {
        // Repeats the check until it returns true.
        StandIn.waitFor(done);
    }
}
