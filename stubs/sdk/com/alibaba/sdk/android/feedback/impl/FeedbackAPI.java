package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Alibaba feedback SDK's FeedbackAPI: init keeps the app key; opening the
 * feedback screen logs that it was opened and counts it (getOpenCount), as there is no feedback
 * service here.
 */
public class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private static Application application;
    private static String appKey;
    private static int openCount;

    public static synchronized void init(Application app, String key) {
        application = app;
        appKey = key;
        Log.d(TAG, "init appKey=" + key);
    }

    public static synchronized void openFeedbackActivity() {
        if (application == null) {
            Log.w(TAG, "openFeedbackActivity before init, ignored");
            return;
        }
        openCount++;
        Log.i(TAG, "feedback screen opened for appKey=" + appKey + " (#" + openCount + ")");
    }

    public static synchronized int getOpenCount() {
        return openCount;
    }
}
