/*
 * Static, stateless helpers used across the app. They cover view visibility, dp-to-pixel
 * conversion, the app's version name and comparison of version strings, and a meal type chosen
 * from the hour of day. They also control the soft keyboard and start the package installer.
 * getAppVersion and getCurrentMealType only forward to getVersionName and getMealType.
 */
package com.norvatia.loho.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Calendar;

/**
 * 通用工具
 */
public class Utils {

    /**
     * @param gone true: GONE, false: VISIBLE
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * @param hide true: INVISIBLE（仍占位）, false: VISIBLE
     */
    public static void hideView(View view, boolean hide) {
        view.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 应用的版本名，如 "1.6.4"
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers get an empty string, not null, when the package cannot be found.
            return "";
        }
    }

    /**
     * 检查更新时上报的当前版本，即版本名
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 按当前时间得到餐别：1 早餐(5:00-10:00) 2 中餐(10:00-14:00) 3 晚餐(17:00-21:00) 4 加餐(其余时间)
     */
    public static int getMealType() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 10) {
            return 1;
        } else if (hour >= 10 && hour < 14) {
            return 2;
        } else if (hour >= 17 && hour < 21) {
            return 3;
        }
        // Hours 14 to 16, and from 21 until 5, land here.
        return 4;
    }

    /**
     * 同 {@link #getMealType()}
     */
    public static int getCurrentMealType() {
        return getMealType();
    }

    /**
     * 比较两个版本号，按 "." 分段逐段比较数字
     *
     * @return version1 较低为 -1，相同为 0，较高为 1
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        // The shorter version is padded with zero parts, so "1.6" equals "1.6.0". Parts compare as
        // numbers, so "1.10" is above "1.9". Neither argument may be null.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? parseVersionPart(parts1[i]) : 0;
            int v2 = i < parts2.length ? parseVersionPart(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        // 只取开头的数字，如 "4-beta" 取 4
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // A part with no leading digit, such as "beta" or an empty part, counts as 0.
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    public static void showKeyboard(Context context, View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the window holding the view; any view in that
        // window gives the same token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 打开系统安装界面安装 apk
     */
    public static void installApk(Activity activity, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type routes the file to the system's package installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
