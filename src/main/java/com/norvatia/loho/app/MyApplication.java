/*
 * Application subclass that sets up the sharing platforms in its constructor, then starts the
 * share API, crash reporting, logging and push in onCreate, and finally tracks activity
 * lifecycles. Push registration stores the device token in shared preferences. Custom messages and
 * notifications go to PushMessageUtils, and a notification click opens LaunchActivity only when a
 * stored mirror time is nonzero. The lifecycle callbacks count started activities and record
 * whether HomeActivity has been created. An intent given to setPendingIntent is launched on the
 * next activity resume once HomeActivity exists. getInstance casts the base class's mContext, so
 * it depends on that field holding this application.
 */
package com.norvatia.loho.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bugtags.library.Bugtags;
import com.zalletia.imlibrary.app.AppImHelper;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.service.SystemMessagePushService;
import com.norvatia.loho.ui.activity.ChatActivity;
import com.norvatia.loho.ui.activity.HomeActivity;
import com.norvatia.loho.ui.activity.LaunchActivity;
import com.norvatia.loho.util.PushMessageUtils;
import com.norvatia.net.NetworkApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class MyApplication extends NetworkApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set from outside through setPushService and returned by getPushService; it stays null until
     * someone sets it.
     */
    private SystemMessagePushService pushService;

    /**
     * Only the most recent intent is kept; onActivityResumed launches it and then clears it.
     */
    private Intent pendingIntent;

    //Activity的启动数量
    private int startedActivityCount = 0;

    //HomeActivity是否已创建
    private boolean homeActivityCreated = false;

    /**
     * The share platform keys are set in the constructor, before onCreate runs; Config.DEBUG turns
     * on the share SDK's debug mode.
     */
    public MyApplication() {
        PlatformConfig.setSinaWeibo(AppParamContact.sinaAppKey, AppParamContact.sinaAppSecret,
                "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setWeixin(AppParamContact.weixinAppId, AppParamContact.weixinAppSecret);
        Config.DEBUG = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UMShareAPI.get(this);
        // The third argument is Bugly's isDebug flag, here off.
        CrashReport.initCrashReport(getApplicationContext(), AppParamContact.buglyAppId, false);
        Logger.addLogAdapter(new AndroidLogAdapter());
        initPush();
        // Registered last, so lifecycle counting starts only after all the SDK setup above.
        registerActivityLifecycleCallbacks(this);
    }

    private void initBugtags() {
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 2);
    }

    private void initPush() {
        //注册获取TOKEN
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.logVerbose("UmengToken",deviceToken);
                // Saved under the "deviceToken" key, so other code can read the token after
                // registration succeeds.
                SharedPreferencesHelper.getInstance().putString("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // A zero or absent "sp_mirror_time" makes the click do nothing. Otherwise
                // "Umeng_1" is set to true before LaunchActivity opens. NEW_TASK is required
                // because the context may not be an activity.
                if (SharedPreferencesHelper.getInstance().getLong("sp_mirror_time")!=0){
                    SharedPreferencesHelper.getInstance().putBoolean("Umeng_1",true);
                    Intent intent;
                    intent = new Intent(MyApplication.getInstance(), LaunchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        };
        PushAgent.getInstance(this).setNotificationClickHandler(notificationClickHandler);
        //处理收到的消息
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                PushMessageUtils.handleMirrorMessage(context, uMessage);
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Notification messages are also passed to handleMirrorMessage before the default
                // notification is built, so both message kinds reach it.
                PushMessageUtils.handleMirrorMessage(context, uMessage);
                return super.getNotification(context, uMessage);
            }
        };
        PushAgent.getInstance(this).setMessageHandler(messageHandler);
    }

    @Override
    protected void initImHelper() {
        AppImHelper.getInstance().init(this);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppImHelper.getInstance().setNotificationConfig(intent, R.mipmap.ic_launcher);
        startService(new Intent(mContext, SystemMessagePushService.class));
    }

    public static MyApplication getInstance() {
        return (MyApplication) mContext;
    }

    public SystemMessagePushService getPushService() {
        return pushService;
    }

    public void setPushService(SystemMessagePushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        if (activity instanceof HomeActivity) {
            // This flag is never reset, so it stays true for the rest of the process once
            // HomeActivity has been created.
            homeActivityCreated = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both conditions are required. If HomeActivity does not exist yet, the intent waits for a
        // later resume. It is cleared after starting so each intent launches only once.
        if (pendingIntent != null && homeActivityCreated) {
            startActivity(pendingIntent);
            pendingIntent = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // This pairs with the increment in onActivityStarted, so the count equals the activities
        // started but not yet stopped.
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * For example, opening A and then B gives 2, and pressing Home stops both, giving 0, which
     * means nothing is visible.
     */
    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    public boolean isHomeActivityCreated() {
        return homeActivityCreated;
    }

    /**
     * Replaces any intent still waiting; the previous one is then never launched.
     */
    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
