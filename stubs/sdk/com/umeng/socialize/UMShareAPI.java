package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI: third-party sign-in without the platforms' apps
 * or network. Authorising answers the listener at once (onStart, then onComplete) with a user id
 * and name derived from the app's package, the platform and its configured key, and a fresh
 * access token; the authorisations stay in memory until deleted (see getAuthData).
 */
public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, Map<String, String>> auths = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        String appKey = PlatformConfig.getAppKey(platform);
        if (appKey == null) {
            if (listener != null) {
                listener.onError(platform, ACTION_AUTHORIZE,
                        new Throwable("platform " + platform + " is not configured in PlatformConfig"));
            }
            return;
        }
        String uid = UUID.nameUUIDFromBytes((activity.getPackageName() + "/" + platform + "/" + appKey)
                .getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("access_token", token);
        data.put("accessToken", token);
        data.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 8));
        synchronized (auths) {
            auths.put(platform, data);
        }
        if (listener != null) {
            listener.onComplete(platform, ACTION_AUTHORIZE, new HashMap<>(data));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (auths) {
            auths.remove(platform);
        }
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, null);
        }
    }

    /**
     * The stand-in opens no authorisation screen, so there is never a result to take here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * For tests: the data of the current authorisation of a platform, or null when there is none.
     */
    public Map<String, String> getAuthData(SHARE_MEDIA platform) {
        synchronized (auths) {
            Map<String, String> data = auths.get(platform);
            return data == null ? null : Collections.unmodifiableMap(new HashMap<>(data));
        }
    }
}
