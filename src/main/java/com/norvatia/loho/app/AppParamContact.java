/*
 * Holds shared constant names: parameter keys, SDK credentials that MyApplication reads during
 * startup, and an action name for re-login.
 */
package com.norvatia.loho.app;

/**
 * 全局参数常量
 */
public class AppParamContact {

    public static final String paramId = "id";

    public static final String paramTitle = "title";

    public static final String paramData = "data";

    public static final String paramType = "type";

    public static final String paramIndex = "index";

    public static final String paramUrl = "url";

    /**
     * This value, the Bugly id and the push ids below are handed to their SDKs as plain strings.
     */
    public static final String imAppKey = "YOUR_IM_APP_KEY";

    public static final String buglyAppId = "YOUR_BUGLY_APP_ID";

    /**
     * The Sina key and secret are passed, together with a callback URL, to PlatformConfig in
     * MyApplication's constructor.
     */
    public static final String sinaAppKey = "YOUR_SINA_APP_KEY";

    public static final String sinaAppSecret = "YOUR_SINA_APP_SECRET";

    /**
     * The WeChat id and secret also go to PlatformConfig in MyApplication's constructor.
     */
    public static final String weixinAppId = "YOUR_WEIXIN_APP_ID";

    public static final String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";

    public static final String reLoginAction = "reLogin";

    public static final String timeParam = "time";

    public static final String miPushAppId = "YOUR_MIPUSH_APP_ID";

    public static final String miPushAppKey = "YOUR_MIPUSH_APP_KEY";
}
