/*
 * Handles the broadcast fired when a reminder set through AlarmManagerUtil comes due. onReceive
 * reads the reminder back from the intent extras and shows its text in a high-priority
 * notification. For a daily or weekly reminder, it schedules the next alarm with the same values,
 * so a repeating reminder keeps going one alarm at a time. The reminder id serves as request code
 * and notification id, so each reminder keeps its own alarm and notification.
 */
package com.norvatia.loho.clock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norvatia.loho.R;

/**
 * Receives the alarms set by {@link AlarmManagerUtil}: shows the reminder text as a notification
 * and sets the next alarm of a daily or weekly reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "loho_clock";
    private static final String CHANNEL_NAME = "提醒";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the receiver reacts only to the alarms it sets.
        if (!AlarmManagerUtil.ALARM_ACTION.equals(intent.getAction())) {
            return;
        }
        // Missing extras fall back to a one-time reminder, so such an intent is shown once and not
        // rescheduled.
        int flag = intent.getIntExtra(AlarmManagerUtil.EXTRA_FLAG, AlarmManagerUtil.FLAG_ONCE);
        int hour = intent.getIntExtra(AlarmManagerUtil.EXTRA_HOUR, 0);
        int minute = intent.getIntExtra(AlarmManagerUtil.EXTRA_MINUTE, 0);
        int id = intent.getIntExtra(AlarmManagerUtil.EXTRA_ID, 0);
        int week = intent.getIntExtra(AlarmManagerUtil.EXTRA_WEEK, 0);
        String tips = intent.getStringExtra(AlarmManagerUtil.EXTRA_TIPS);
        int soundOrVibrator = intent.getIntExtra(AlarmManagerUtil.EXTRA_SOUND_OR_VIBRATOR, 0);
        boolean alarmClock = intent.getBooleanExtra(AlarmManagerUtil.EXTRA_ALARM_CLOCK, false);

        showNotification(context, id, tips, soundOrVibrator);

        if (flag != AlarmManagerUtil.FLAG_ONCE) {
            // The next trigger time is computed from now, so the next alarm lands a day or a week
            // later. Whether it is set as an alarm clock is carried over.
            AlarmManagerUtil.schedule(context, flag, hour, minute, id, week, tips, soundOrVibrator, alarmClock);
        }
    }

    private void showNotification(Context context, int id, String tips, int soundOrVibrator) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change it, so this can run on every
            // alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        int defaults;
        // Values 0 and any unknown value ask for both sound and vibration.
        switch (soundOrVibrator) {
            case 1:
                defaults = Notification.DEFAULT_SOUND;
                break;
            case 2:
                defaults = Notification.DEFAULT_VIBRATE;
                break;
            default:
                defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                break;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(tips)
                .setTicker(tips)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // The reminder id is the request code, so each reminder keeps its own tap intent
            // instead of sharing one.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launchIntent, AlarmManagerUtil.pendingIntentFlags()));
        }
        // Notifying with the reminder's id replaces any notification still shown from its previous
        // alarm.
        manager.notify(id, builder.build());
    }
}
