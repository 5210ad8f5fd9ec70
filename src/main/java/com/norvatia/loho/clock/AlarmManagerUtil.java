package com.norvatia.loho.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Sets reminders with the system AlarmManager. When one fires, {@link AlarmReceiver} shows its
 * tips as a notification and, for a repeating reminder, sets the next one.
 *
 * flag: 0 once, 1 every day, 2 every week on the given day (week: 1 Sunday .. 7 Saturday, as in
 * Calendar.DAY_OF_WEEK). soundOrVibrator: 0 sound and vibration, 1 sound only, 2 vibration only.
 * A reminder set again with the same id replaces the earlier one.
 */
public class AlarmManagerUtil {

    public static final String ALARM_ACTION = "com.norvatia.loho.clock.ALARM";

    public static final int FLAG_ONCE = 0;
    public static final int FLAG_EVERY_DAY = 1;
    public static final int FLAG_EVERY_WEEK = 2;

    static final String EXTRA_FLAG = "flag";
    static final String EXTRA_HOUR = "hour";
    static final String EXTRA_MINUTE = "minute";
    static final String EXTRA_ID = "id";
    static final String EXTRA_WEEK = "week";
    static final String EXTRA_TIPS = "tips";
    static final String EXTRA_SOUND_OR_VIBRATOR = "soundOrVibrator";
    static final String EXTRA_ALARM_CLOCK = "alarmClock";

    /**
     * 设置提醒：到 hour:minute 时以通知显示 tips
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week, String tips, int soundOrVibrator) {
        schedule(context, flag, hour, minute, id, week, tips, soundOrVibrator, false);
    }

    /**
     * Same as setAlarm, but set as an alarm clock, which the system shows as the next alarm and
     * fires even in idle mode.
     */
    public static void setAlarmClock(Context context, int flag, int hour, int minute, int id, int week, String tips, int soundOrVibrator) {
        schedule(context, flag, hour, minute, id, week, tips, soundOrVibrator, true);
    }

    static void schedule(Context context, int flag, int hour, int minute, int id, int week, String tips,
                         int soundOrVibrator, boolean alarmClock) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ACTION);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_HOUR, hour);
        intent.putExtra(EXTRA_MINUTE, minute);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_WEEK, week);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_SOUND_OR_VIBRATOR, soundOrVibrator);
        intent.putExtra(EXTRA_ALARM_CLOCK, alarmClock);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, pendingIntentFlags());

        long triggerAtMillis = nextTriggerTime(flag, hour, minute, week);
        if (alarmClock && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms())) {
            PendingIntent showIntent = null;
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                showIntent = PendingIntent.getActivity(context, id, launchIntent, pendingIntentFlags());
            }
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent), sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // Without the exact-alarm permission the reminder may come a little late.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        }
    }

    /**
     * The next time after now at hour:minute; for a weekly reminder also on the given weekday.
     */
    static long nextTriggerTime(int flag, int hour, int minute, int week) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (flag == FLAG_EVERY_WEEK && week >= Calendar.SUNDAY && week <= Calendar.SATURDAY) {
            int days = (week - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
            calendar.add(Calendar.DAY_OF_MONTH, days);
            if (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            }
        } else if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    static int pendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
