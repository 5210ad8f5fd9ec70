package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's UmengMessageHandler: what PushAgent does with a message that
 * arrives. A custom message goes to dealWithCustomMessage (nothing by default); a notification
 * message to getNotification, whose default builds a plain notification from title and text.
 */
public class UmengMessageHandler {

    static final String CHANNEL_ID = "umeng_push";

    public void dealWithCustomMessage(Context context, UMessage uMessage) {
    }

    public Notification getNotification(Context context, UMessage uMessage) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setTicker(uMessage.title)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .build();
    }
}
