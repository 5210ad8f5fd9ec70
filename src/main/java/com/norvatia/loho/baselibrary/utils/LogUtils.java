/*
 * Wraps android.util.Log so each call does nothing unless the build's LOG_ENABLED flag is set; e
 * forwards to logError.
 */
package com.norvatia.loho.baselibrary.utils;

import android.util.Log;

import com.norvatia.loho.baselibrary.BuildConfig;

/**
 * 日志，只在 {@link BuildConfig#LOG_ENABLED} 打开时输出
 */
public class LogUtils {

    private static final boolean ENABLED = BuildConfig.LOG_ENABLED;

    public static void logVerbose(String tag, String msg) {
        if (ENABLED) {
            // String.valueOf means a null message is logged as the text null.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        if (ENABLED) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (ENABLED) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }
}
