package com.norvatia.loho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvatia.loho.baselibrary.utils.MD5Utils;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UserRequestInfos;
import com.norvatia.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * Test support: the API stand-in, a signed-in user, and waiting for the io thread's answers to
 * reach the (paused) main looper.
 */
public final class StandIn {

    public static final String MAC = "02:00:00:00:00:00";

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private StandIn() {
    }

    /**
     * Call from @Before: starts the stand-in once, on the port that the build points loho.api.url
     * at, and forgets the last test's user, preferences and event subscribers, which the app
     * keeps in singletons made in the last test.
     */
    public static void start() {
        try {
            ApiServer.start();
            for (Class<?> type : new Class<?>[] {GlobalUserInfo.class, SharedPreferencesHelper.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // screens a last test left open would still hear this test's events
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // butterknife takes one click a frame, re-enabled by a post the last test may have left
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static HttpApiMethods api() {
        return ((NetworkApplication) RuntimeEnvironment.getApplication()).getHttpApiMethods();
    }

    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /** Registers phone with the code the stand-in sent, sets its password; keeps the token. */
    public static RegisterBean register(String phone, String password) {
        Result<Object> sent = new Result<>();
        api().getVerificationCode(sent, "register", phone, new ThirdPartyParams());
        sent.value();
        String code = ApiServer.lastCode(phone);
        assertNotNull(code);

        UserRequestInfos infos = new UserRequestInfos();
        infos.verificationCode = code;
        Result<RegisterBean> verified = new Result<>();
        api().verificate(verified, "register", phone, infos);
        RegisterBean bean = verified.value();
        SharedPreferencesHelper.getInstance().setToken(bean.datas.token);

        UserRequestInfos newPassword = new UserRequestInfos();
        newPassword.newPsw = MD5Utils.getMd5(password);
        Result<Object> set = new Result<>();
        api().setPassword(set, "newPsw", newPassword);
        set.value();
        return bean;
    }

    /**
     * A new user, registered and logged in by password, kept as LoginPresenter keeps a login:
     * phone, token, user id and user info in the preferences, and GlobalUserInfo.
     */
    public static LoginInfo signIn() {
        String phone = newPhone();
        register(phone, "secret123");
        LoginParams params = new LoginParams();
        params.setPassword(MD5Utils.getMd5("secret123"));
        Result<LoginInfo> login = new Result<>();
        api().login(login, phone, MAC, params);
        LoginInfo info = login.value();
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        preferences.putString("mobilePhone", info.userInfo.mobilePhone);
        preferences.putString("token", info.token);
        preferences.setUserId(String.valueOf(info.userInfo.userId));
        preferences.putString("userInfo", info.userInfo.toJson());
        GlobalUserInfo.getInstance().init(info.userInfo);
        return info;
    }

    /** Opens a screen as the system would (created to resumed), kept for closeScreens. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return keep(Robolectric.buildActivity(screen, intent).setup());
    }

    /** Keeps a screen the test opened itself, for closeScreens. */
    public static <T extends Activity> T keep(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen.get();
    }

    /** Call from @After: destroyed screens leave EventBus, so none hears the next test's events. */
    public static void closeScreens() {
        for (ActivityController<?> screen : SCREENS) {
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
    }

    /** Clicks, then runs the looper: butterknife takes the next click only after its post. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the screen that from started next, once it is there. */
    public static Intent started(Activity from, Class<?> screen) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
            }
        });
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the main looper, letting io threads answer, until done is true (at most 15 s). */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("not done in time");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What a list learns of an adapter's rows from now on: [0] the row count that its notices add
     * up to, starting from the count now; [1] how many notices came.
     */
    public static int[] rowsTold(final RecyclerView.Adapter<?> adapter) {
        final int[] told = {adapter.getItemCount(), 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = adapter.getItemCount();
                told[1]++;
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told[1]++;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
                told[1]++;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
                told[1]++;
            }
        });
        return told;
    }

    /** A subscriber whose answer the test waits for. */
    public static class Result<T> extends Subscriber<T> {
        private final CountDownLatch done = new CountDownLatch(1);
        private T value;
        private Throwable error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onCompleted() {
            done.countDown();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done.countDown();
        }

        public T value() {
            await();
            if (error != null) {
                throw new AssertionError("call failed", error);
            }
            return value;
        }

        public Throwable error() {
            await();
            assertNotNull("the call succeeded", error);
            return error;
        }

        private void await() {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done.getCount() == 0;
                }
            });
        }
    }
}
