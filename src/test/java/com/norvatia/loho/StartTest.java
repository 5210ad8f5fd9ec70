package com.norvatia.loho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatia.loho.app.MyApplication;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.service.SystemMessagePushService;
import com.norvatia.loho.ui.activity.*;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.UserInfoBean;
import com.norvatia.net.model.RefreshTokenModel;
import com.norvatia.net.params.BaseParams;
import com.norvatia.stub.ApiServer;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** The app's start: MyApplication, launch routing, login, register and the first-login profile. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test, so each test begins from the state StandIn.start() sets up and not
     * from what an earlier test left behind.
     */
    @Before
    public void forgetLogin() {
        StandIn.start();
    }

    @Test
    public void applicationRegistersPushStartsImAndCountsStartedScreens() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Runs the work the application posted to the main looper while it was created, so the
        // push registration and the started service can be read below.
        shadowOf(Looper.getMainLooper()).idle();
        String token = PushAgent.getInstance(app).getRegistrationId();
        assertNotNull(token);
        // The push registration id must also be kept under the deviceToken preference key.
        assertEquals(token, SharedPreferencesHelper.getInstance().getString("deviceToken"));
        // The first service the application started must be the system-message push service;
        // assertScreen compares only the component's class name, so it works for services too.
        assertScreen(SystemMessagePushService.class, shadowOf(app).getNextStartedService());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // setup() takes the activity through onStart, so the application's count of started
        // activities is 1; pausing and stopping it brings the count back to 0.
        assertEquals(1, app.getStartedActivityCount());
        login.pause().stop();
        assertEquals(0, app.getStartedActivityCount());
    }

    @Test
    public void launchRoutesByFirstLoginTokenAndSleep() {
        // With no kept login, launch routes to the login screen.
        assertScreen(LoginActivity.class, launch());

        String phone = StandIn.newPhone();
        StandIn.register(phone, "secret123");
        // next() returns only once login has started its following screen, and by then the login
        // has been kept.
        next(logIn(phone, "secret123"));
        GlobalUserInfo.getInstance().clear();   // a new process reads the kept login
        // With the user kept and no sleep time set, launch routes to home.
        assertScreen(HomeActivity.class, launch());

        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        // A startSleepTime of the current moment wins over home: launch now routes to the sleeping
        // screen.
        preferences.putLong("startSleepTime", System.currentTimeMillis());
        assertScreen(SleepingActivity.class, launch());

        preferences.putString("userInfo", "");   // as a stale login leaves it: no token
        GlobalUserInfo.getInstance().clear();
        assertScreen(LoginActivity.class, launch());
    }

    @Test
    public void launchOffersARetryWhenTheServerCannotBeReached() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Replaces the active network with a disconnected one before the launch screen is built,
        // so its network check fails.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The dialog may appear only after background work, so the test polls for it and does not
        // assert at once.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("检查到您的网络异常，请检查网络", dialogMessage().toString());

        // Restores the network saved at the start before the positive button is pressed, so the
        // retry succeeds and routing goes on to login.
        shadowOf(manager).setActiveNetworkInfo(online);
        positive();
        assertScreen(LoginActivity.class, next(launch));
    }

    @Test
    public void registerWithTheSentCodeSetsThePasswordAndLogsIn() {
        String phone = StandIn.newPhone();
        VerificationActivity verification = submitTheSentCode(phone);
        // A number not yet known leads to the password step, and the intent it starts with is
        // handed on unchanged to build SetPasswordActivity.
        Intent intent = next(verification);
        assertScreen(SetPasswordActivity.class, intent);

        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type(password, R.id.et_input_pwd, "secret123");
        type(password, R.id.et_affirm_pwd, "secret123");
        click(password, R.id.bt_confirm);
        // a new user has no sport habit yet: the first-login setup follows
        assertScreen(FirstLoginActivity.class, next(password));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The kept phone must equal the plain number, without the trailing space that
        // submitTheSentCode typed.
        assertEquals(phone, GlobalUserInfo.getInstance().mobilePhone);
    }

    @Test
    public void aRegisteredPhoneLogsInByTheCode() {
        String phone = StandIn.newPhone();
        int userId = StandIn.register(phone, "secret123").datas.userInfo.userId;
        VerificationActivity verification = submitTheSentCode(phone);
        // dialogMessage() gives an empty string while no dialog exists, so this poll can call
        // contains before the dialog shows.
        StandIn.waitFor(() -> dialogMessage().toString().contains("已注册"));
        Spanned message = (Spanned) dialogMessage();
        // The first ForegroundColorSpan in the message must cover exactly the phone number.
        ForegroundColorSpan span = message.getSpans(0, message.length(), ForegroundColorSpan.class)[0];
        assertEquals(phone, message.subSequence(message.getSpanStart(span), message.getSpanEnd(span)).toString());
        positive();
        assertScreen(FirstLoginActivity.class, next(verification));
        // Confirming the dialog logs the known user in; its id is kept as a string both in memory
        // and in preferences.
        assertEquals(String.valueOf(userId), GlobalUserInfo.getInstance().userId);
        assertEquals(String.valueOf(userId), SharedPreferencesHelper.getInstance().getUserId());
    }

    @Test
    public void passwordLoginKeepsTheUserAndItsToken() {
        String phone = StandIn.newPhone();
        StandIn.register(phone, "secret123");
        // A password login of a user with no profile yet still goes on to first-login setup; the
        // token is kept in preferences and matches the one in memory.
        assertScreen(FirstLoginActivity.class, next(logIn(phone, "secret123")));
        assertEquals(phone, SharedPreferencesHelper.getInstance().getString("mobilePhone"));
        assertFalse(SharedPreferencesHelper.getInstance().getToken().isEmpty());
        assertEquals(SharedPreferencesHelper.getInstance().getToken(), GlobalUserInfo.getInstance().token);
        assertEquals(phone, GlobalUserInfo.getInstance().mobilePhone);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = StandIn.newPhone();
        StandIn.register(phone, "secret123");
        LoginActivity login = logIn(phone, "secret124");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must start no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneAndPasswordAreCheckedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        // An empty form stops at the phone check; the login screen shows these messages in a
        // custom toast view, read by latestCustomToast().
        assertEquals("请填写手机号", latestCustomToast());
        // Ten digits fail the phone check; a fresh number from StandIn.newPhone() then passes it
        // and stops at the empty password.
        type(login, R.id.et_phone, "1234567890");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", latestCustomToast());
        type(login, R.id.et_phone, StandIn.newPhone());
        click(login, R.id.btn_login);
        assertEquals("请填写密码", latestCustomToast());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The register screen checks its phone field with plain toasts: first an empty field, then
        // an eleven-digit number it still rejects.
        click(register, R.id.btn_register);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "12812345678");
        click(register, R.id.btn_register);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A rejected number opens no confirmation dialog, and after the looper runs, the login
        // screen has started nothing.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newThirdPartyAccountGoesOnToBindAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third-party answer names no known account, so the app goes on to bind a phone and
        // passes along the openid it also stored.
        click(login, R.id.tv_login_wechat);
        Intent intent = next(login);
        assertScreen(UserBindActivity.class, intent);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        assertEquals(preferences.getString("openid"), intent.getStringExtra("openid"));
        assertEquals("userBind", preferences.getString("category"));
        assertEquals("wechat", preferences.getString("third_category"));
    }

    @Test
    public void firstLoginProfileIsSavedAndHomeOpens() {
        LoginInfo user = StandIn.signIn();
        FirstLoginActivity first = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        // Each settle() gives the screen looper time after it opens and after each choice, before
        // the next click.
        settle(300);
        click(first, R.id.tv_woman);
        settle(1300);
        click(first, R.id.ll_sport3);
        settle(1300);
        // With gender and sport habit chosen but no nickname, the submit is refused first.
        click(first, R.id.btn_submint);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Each picker is accepted at the value it proposes; the server later returns these values
        // as age 30, height 160 and weight 50.
        pick(first, R.id.et_birth_date);
        pick(first, R.id.et_height);
        pick(first, R.id.et_weight);
        // A nickname with a space is refused, a 17-character one is refused for its length, and
        // one with an underscore and a digit passes.
        type(first, R.id.et_nickname, "小 明");
        click(first, R.id.btn_submint);
        assertEquals("昵称含有非法字符", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_nickname, "小明小明小明小明小明小明小明小明小");
        click(first, R.id.btn_submint);
        assertEquals("昵称长度不能少于32个字符", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_nickname, "小明_2");
        click(first, R.id.btn_submint);
        assertScreen(HomeActivity.class, next(first));

        StandIn.Result<PersonalInfo> saved = new StandIn.Result<>();
        StandIn.api().getUserInfo(saved, new BaseParams());
        UserInfoBean info = saved.value().userInfo;
        assertEquals(user.userInfo.userId, info.userId);
        assertEquals("小明_2", info.nickname);
        assertEquals(0, info.gender);
        assertEquals(3, info.motorHabit);
        assertEquals(30, info.age);
        assertEquals(160.0, Double.parseDouble(info.bodyHeight), 0.01);
        assertEquals(50.0, Double.parseDouble(info.bodyWeight), 0.01);
    }

    @Test
    public void aStaleTokenAsksForANewLogin() throws Exception {
        StandIn.signIn();
        new RefreshTokenModel().getNewToken();   // renewed elsewhere: the kept token is stale
        // Home's requests carry the stale token, so home starts a screen with the reLogin extra
        // set; handing that intent back through newIntent makes home show the expiry dialog.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent intent = next(home.get());
        assertTrue(intent.getBooleanExtra("reLogin", false));
        home.newIntent(intent);
        assertEquals("登录已失效，请重新登录", dialogMessage().toString());
        positive();
        // Confirming the dialog leads to login, possibly after further reLogin intents, which the
        // loop skips.
        Intent login = next(home.get());
        while (login.getBooleanExtra("reLogin", false)) {   // the other calls the stale token made
            login = next(home.get());
        }
        assertScreen(LoginActivity.class, login);
        // After this new login the in-memory token is null.
        assertNull(GlobalUserInfo.getInstance().token);
    }

    /* ---------------- helpers ---------------- */

    private static void assertScreen(Class<?> expected, Intent started) {
        // An intent with no component fails here with a NullPointerException, not with an
        // assertion message.
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    private static Intent launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = next(launch);
        // The launch screen must finish itself once it has routed.
        assertTrue(launch.isFinishing());
        return next;
    }

    /** Register: the phone (typed with a trailing space) confirmed, the code the stand-in sent typed in and submitted */
    private static VerificationActivity submitTheSentCode(String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone + " ");
        click(register, R.id.btn_register);
        // Confirms the phone number in the register screen's dialog, after which the verification
        // screen starts.
        positive();
        Intent intent = next(register);
        assertScreen(VerificationActivity.class, intent);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        // Types the code the stub server last issued for this phone.
        type(verification, R.id.et_vcode, ApiServer.lastCode(phone));
        click(verification, R.id.btn_submint);
        return verification;
    }

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Runs the main looper, its clock going on, until the activity starts another (15 s at most) */
    private static Intent next(Activity activity) {
        // Each of up to 1000 rounds moves the looper clock 100 ms on and sleeps 10 ms of real
        // time, then takes the next started activity; the intent returned is removed from the
        // shadow's queue.
        for (int i = 0; i < 1000; i++) {
            settle(100);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        // On a timeout the latest toast goes into the failure message; fail throws, so the return
        // below only satisfies the compiler.
        fail("no screen started; latest toast: " + ShadowToast.getTextOfLatestToast());
        return null;
    }

    /** Moves the main looper's clock on by millis, in steps that let io threads answer */
    private static void settle(int millis) {
        // Works in 100 ms steps, rounded up: settle(50) makes one step and settle(1300) makes
        // thirteen.
        for (int i = 0; i < millis; i += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener handled the click, so a view with
        // no listener fails here; idle then runs what the click posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the field's picker and takes the value it proposes */
    private static void pick(Activity activity, int id) {
        click(activity, id);
        // btnSubmit is the picker's confirm button, found through the same activity; the settle
        // gives the picker time to close.
        click(activity, R.id.btnSubmit);
        settle(500);
    }

    private static void positive() {
        // Casts to the support AlertDialog, so this fails if the latest dialog is of another kind.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static CharSequence dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog has been shown yet, which lets polling callers test
        // the text before the dialog exists.
        return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    private static String latestCustomToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads a toast shown with a custom view whose text sits in tv_hint; a toast without that
        // view throws here.
        return ((TextView) toast.getView().findViewById(R.id.tv_hint)).getText().toString();
    }
}
