package com.bugtags.library;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Bugtags SDK's Bugtags: start only records and logs the app key and invocation
 * event, as there is no Bugtags service here.
 */
public class Bugtags {

    private static final String TAG = "Bugtags";

    private static String appKey;
    private static int invocationEvent;

    public static synchronized void start(String key, Application application, int event) {
        appKey = key;
        invocationEvent = event;
        Log.d(TAG, "start appKey=" + key + " event=" + event + " app=" + application.getPackageName());
    }
}
