/*
 * Formats millisecond timestamps as text with a new SimpleDateFormat on each call, so no formatter
 * is shared between callers. It reports a file's last-modified day as yyyy-MM-dd and falls back to
 * the epoch day when the file is missing.
 */
package com.norvatia.loho.albumlibrary.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String tag = "TimeUtils";
    private static final String defaultDatePattern = "yyyy-MM-dd";


    public static String formatTime(long time, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = new Date(time);
        return df.format(date);
    }

    public static String formatDate(long time) {
        return formatTime(time, defaultDatePattern);
    }

    public static String getFileModifiedDate(String fileName) {
        File dateFile = new File(fileName);
        if (dateFile.exists()) {
            return formatDate(dateFile.lastModified());
        }
        return "1970-01-01";
    }
}
