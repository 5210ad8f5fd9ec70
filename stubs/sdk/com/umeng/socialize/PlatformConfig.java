package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's PlatformConfig: keeps the app keys the app sets per
 * platform, so UMShareAPI can refuse platforms that were never configured.
 */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> appKeys = new HashMap<>();

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        appKeys.put(SHARE_MEDIA.SINA, appKey);
    }

    public static void setWeixin(String appId, String appSecret) {
        appKeys.put(SHARE_MEDIA.WEIXIN, appId);
        appKeys.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    static String getAppKey(SHARE_MEDIA platform) {
        return appKeys.get(platform);
    }
}
