package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent. There is no push server: register answers with a
 * device token made from the package name and a random id drawn once per process; deliver(UMessage)
 * plays a message arriving (custom message to the message handler's dealWithCustomMessage, or a
 * notification built by its getNotification and posted to the NotificationManager), and
 * click(UMessage) plays the user clicking that notification (the click handler's
 * dealWithCustomAction). Callbacks come on the main looper.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private String registrationId;
    private int appStartCount;
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushAgent(app != null ? app : context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        registrationId = token;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public void onAppStart() {
        appStartCount++;
        Log.d(TAG, "onAppStart #" + appStartCount);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    /**
     * Hands a message to the agent as if the push server had sent it; see the class comment.
     */
    public void deliver(final UMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
                    messageHandler.dealWithCustomMessage(context, message);
                    return;
                }
                Notification notification = messageHandler.getNotification(context, message);
                if (notification != null) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(++notificationId, notification);
                }
            }
        });
    }

    /**
     * Plays the user clicking the notification of a delivered message.
     */
    public void click(final UMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notificationClickHandler.dealWithCustomAction(context, message);
            }
        });
    }

    /**
     * The token register gave, or null before register.
     */
    public String getRegistrationId() {
        return registrationId;
    }

    public int getAppStartCount() {
        return appStartCount;
    }

    private String deviceToken() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest((context.getPackageName() + ":" + PROCESS_ID).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
