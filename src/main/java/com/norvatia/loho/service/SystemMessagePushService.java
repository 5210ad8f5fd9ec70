package com.norvatia.loho.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalletia.imlibrary.app.AppImHelper;
import com.norvatia.loho.app.MyApplication;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.net.app.GlobalUserInfo;

import rx.Subscriber;

/**
 * Service that is never bound. Other code reaches it through the application, which receives this
 * instance in onCreate.
 */
public class SystemMessagePushService extends Service {

    private static final String TAG = SystemMessagePushService.class.getSimpleName();

    private  boolean loginRequested = false;

    private boolean loginInProgress = false;

    /**
     * Three minutes in milliseconds: 3*60*1000 = 180000.
     */
    private static final long checkInterval = 3*60*1000;

    private int counter = 0;

    private boolean destroyed = false;

    /**
     * Tries the requested IM login now and again every checkInterval until the service is
     * destroyed; loginToIm does nothing once the login has succeeded.
     */
    private final Handler checkHandler = new Handler();
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            loginToIm();
            checkHandler.postDelayed(this, checkInterval);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logVerbose(TAG, "--> onCreate");
        // Registers this instance with the application so callers can use it without binding.
        MyApplication.getInstance().setPushService(this);
        destroyed = false;
    }

    public void setLoginRequested(boolean loginRequested) {
        this.loginRequested = loginRequested;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Marks a login as wanted and tries it at once. loginToIm returns early while a login is
     * flagged in progress.
     */
    public void requestLogin() {
        loginRequested = true;
        loginToIm();
    }

    /**
     * Called once the user has signed in: logs into IM with the user's IM account and keeps
     * retrying every checkInterval while that login fails.
     */
    public void start() {
        loginRequested = true;
        checkHandler.removeCallbacks(checkTask);
        checkHandler.post(checkTask);
    }

    /**
     * Logs into IM again when the IM session is gone (e.g. after the token changed), or retries a
     * requested login that has not succeeded yet.
     */
    public void refresh() {
        if (!AppImHelper.getInstance().isLoggedIn()) {
            loginRequested = true;
        }
        loginToIm();
    }

    private void loginToIm() {
        // Nothing is sent unless a login was requested and none is in flight.
        if(!loginRequested || loginInProgress) {
            return;
        }
        final String chatId = GlobalUserInfo.getInstance().easemobUsername;
        final String password = GlobalUserInfo.getInstance().easemobPassword;
        final String nikeName = GlobalUserInfo.getInstance().nickName;
        LogUtils.logVerbose(TAG,"onLoginIM --> chatId = "+ chatId);
        LogUtils.logVerbose(TAG,"onLoginIM --> password = ******");
        LogUtils.logVerbose(TAG,"onLoginIM --> nikeName = "+ nikeName);
        loginInProgress = true;
        AppImHelper.getInstance().login(chatId, password, nikeName, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only the in-progress flag is cleared on error. loginRequested stays true, so a
                // later loginToIm call tries again.
                loginInProgress = false;
            }

            @Override
            public void onNext(Object o) {
                // The result is expected to be a String; any other type throws ClassCastException
                // here.
                onLoginResult((String)o);
            }

            public void onLoginResult(String res) {
                // A result clears both flags, so no further login happens until requestLogin is
                // called again.
                loginInProgress = false;
                loginRequested = false;
            }
        });
    }
}
