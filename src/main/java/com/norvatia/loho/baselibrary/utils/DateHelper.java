/*
 * Formats and classifies millisecond timestamps in the device's time zone. formatMsgTime picks a
 * chat label by testing, in order, for today, for yesterday (through isToday on a shifted time)
 * and for the current year. Each branch formats through formatDate with its own pattern.
 */
package com.norvatia.loho.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间辅助，时间均为毫秒时间戳，按本机时区
 */
public class DateHelper {

    /** 一天的毫秒数 */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final String DEFAULT_FORMAT = "yyyy.MM.dd";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 按格式格式化时间戳
     *
     * @param time   毫秒时间戳
     * @param format 如 "yyyy.MM.dd"、"HH:mm"
     */
    public static String formatDate(long time, String format) {
        // Builds a new formatter on each call, since SimpleDateFormat is not thread-safe;
        // Locale.CHINA fixes the locale used for the text.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 以 yyyy.MM.dd 格式化时间戳
     */
    public static String formatDate(long time) {
        return formatDate(time, DEFAULT_FORMAT);
    }

    public static String format(long time, String format) {
        return formatDate(time, format);
    }

    /**
     * 当前时间戳
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 时间是否在今天
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        // Comparing the year as well as the day of year stops the same date in another year from
        // matching.
        return now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 从当天零点起到该时间经过的毫秒数，time 减去它即为当天零点
     */
    public static long getMillisOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, a time at 08:30 local gives 8.5 hours, which is 30,600,000 ms.
        return time - calendar.getTimeInMillis();
    }

    /**
     * 星期，如 "周一"
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEKS starting at 周日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 聊天消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String formatMsgTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        if (isToday(time)) {
            return formatDate(time, "HH:mm");
        }
        // If a time one day later falls today, the original time was yesterday.
        if (isToday(time + DAY_MILLIS)) {
            return "昨天 " + formatDate(time, "HH:mm");
        }
        // The year test comes after the yesterday test, so on New Year's Day a message from the
        // evening before still reads 昨天.
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            return formatDate(time, "MM-dd HH:mm");
        }
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }
}
