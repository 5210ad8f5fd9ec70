// Stands in for the Hyphenate SDK class DateUtils (the SDK cannot be had here).
package com.hyphenate.util;

public class DateUtils {

    /**
     * Two message times this close need only one time header.
     */
    private static final long CLOSE_ENOUGH_MILLIS = 30 * 1000;

    /**
     * True when the two times (in ms) are less than 30 seconds apart, in either order.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }
}
