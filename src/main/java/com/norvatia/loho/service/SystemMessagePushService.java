package com.norvatia.loho.service;

import android.app.Service;
import android.content.Intent;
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
        AppImHelper.getInstance().login2(chatId, password, nikeName, new Subscriber() {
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
