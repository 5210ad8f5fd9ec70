/*
 * Calls HttpApiMethods' account endpoints, as built by NetworkApplication, against the ApiServer
 * started once for the class. Each call reports into a StandIn.Result, read with value() on
 * success or error() on failure. The tests cover registering and logging in, the server's refusal
 * codes and messages, token refresh on expiry, the offline message, and request signature
 * checking. The signature check sends raw OkHttp requests built with SignatureHelper.
 */
package com.norvatia.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.norvatia.loho.StandIn.api;
import static com.norvatia.loho.StandIn.newPhone;
import static com.norvatia.loho.StandIn.register;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.norvatia.loho.baselibrary.utils.MD5Utils;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.bean.base.BaseMetaV1;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UserRequestInfos;
import com.norvatia.loho.StandIn;
import com.norvatia.loho.StandIn.Result;
import com.norvatia.stub.ApiServer;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;


/** The account calls of HttpApiMethods, as NetworkApplication builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetworkApplication.class)
public class AccountApiTest {

    /**
     * Before any app class reads APIUrl.BASE_API_URL: Robolectric runs @BeforeClass before it
     * creates the first test's Application, a static initializer only after.
     */
    @BeforeClass
    public static void startStandIn() throws IOException {
        System.setProperty("loho.api.url", ApiServer.start());
    }

    /**
     * The device MAC sent with every login, shared with StandIn.
     */
    private static final String MAC = StandIn.MAC;

    @Test
    public void registerWithTheSentCodeThenLogInByPassword() {
        String phone = newPhone();
        RegisterBean registered = register(phone, "secret123");
        assertEquals("0", registered.returnCode);
        assertEquals(phone, registered.datas.userInfo.mobilePhone);

        LoginParams params = new LoginParams();
        // The password is sent as its MD5 digest, just as register does.
        params.setPassword(MD5Utils.getMd5("secret123"));
        Result<LoginInfo> login = new Result<>();
        api().login(login, phone, MAC, params);
        LoginInfo info = login.value();
        assertEquals(registered.datas.userInfo.userId, info.userInfo.userId);
        assertEquals(phone, info.userInfo.mobilePhone);
        assertTrue(info.token.length() > 0);
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefusedWithTheServersMessage() {
        String phone = newPhone();
        register(phone, "secret123");

        LoginParams params = new LoginParams();
        params.setPassword(MD5Utils.getMd5("wrong-one"));
        Result<LoginInfo> login = new Result<>();
        api().login(login, phone, MAC, params);
        Throwable error = login.error();
        assertEquals("密码错误", error.getMessage());
        // A refused login fails with an ApiException that carries the server's code and message.
        assertEquals("1102", ((ApiException) error).getCode());

        // a code that was not sent: verificate's RegisterBean carries the refusal itself
        Result<Object> sent = new Result<>();
        api().getVerificationCode(sent, "forgetPsw", phone, new ThirdPartyParams());
        // value() is read here so that the send is known to have been answered before
        // ApiServer.lastCode is asked for the phone's code.
        sent.value();
        UserRequestInfos infos = new UserRequestInfos();
        // The sent code is swapped for one that differs from it: 000001 if the code was 000000,
        // else 000000. This way the submitted code is always wrong.
        infos.verificationCode = ApiServer.lastCode(phone).equals("000000") ? "000001" : "000000";
        Result<RegisterBean> verified = new Result<>();
        api().verificate(verified, "forgetPsw", phone, infos);
        // Unlike login, verificate reports a refusal inside a successful RegisterBean rather than
        // as an error.
        assertEquals("1101", verified.value().returnCode);
        assertEquals("验证码错误", verified.value().errorMsg);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        String phone = newPhone();
        String token = register(phone, "secret123").datas.token;
        // Once the token is marked expired, getUserInfo must still succeed. It has to obtain a new
        // token and repeat the call.
        ApiServer.expireToken(token);

        Result<PersonalInfo> info = new Result<>();
        api().getUserInfo(info, new BaseParams());
        assertEquals(phone, info.value().userInfo.mobilePhone);
        // The new token must be saved in SharedPreferences and also returned in the response.
        String refreshed = SharedPreferencesHelper.getInstance().getToken();
        assertNotEquals(token, refreshed);
        assertEquals(refreshed, info.value().token);
    }

    @Test
    public void noNetworkGivesTheNetworkErrorMessage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as disconnected Wi-Fi, so getSysTime must fail with
        // NETWORK_ERROR_MSG.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        Result<TimeBean> time = new Result<>();
        api().getSysTime(time);
        assertEquals(HttpApiMethods.NETWORK_ERROR_MSG, time.error().getMessage());
    }

    @Test
    public void onlyCorrectlySignedRequestsAreAccepted() throws IOException {
        Result<TimeBean> time = new Result<>();
        long before = System.currentTimeMillis();
        api().getSysTime(time);
        assertTrue(time.value().getSysTime() >= before);

        String path = "/loho/v1/sys/getSysTime";
        long timestamp = SignatureHelper.getTimestamp();
        assertEquals("0", send(path, timestamp, SignatureHelper.generateSignature(path, timestamp)).returnCode);
        // The signature is made for timestamp + 1 but sent with the timestamp header. The mismatch
        // must be refused with code 1001.
        BaseMetaV1 refused = send(path, timestamp, SignatureHelper.generateSignature(path, timestamp + 1));
        assertEquals("1001", refused.returnCode);
        assertEquals("签名错误", refused.errorMsg);
    }

    /* ---------------- helpers ---------------- */




    /** A plain OkHttp request with the given signature headers */
    private static BaseMetaV1 send(String path, long timestamp, String signature) throws IOException {
        // The leading slash is dropped before the path is appended to ApiServer.url().
        Request request = new Request.Builder().url(ApiServer.url() + path.substring(1))
                .header("timestamp", String.valueOf(timestamp))
                .header("signature", signature)
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), BaseMetaV1.class);
        }
    }

}
