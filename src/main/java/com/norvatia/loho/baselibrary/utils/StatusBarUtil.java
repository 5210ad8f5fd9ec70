/*
 * Tints an activity's status bar with a colour darkened by a black overlay. setColor first blends
 * the colour through calculateStatusColor. On Lollipop and later it has the window draw the bar
 * background itself. On KitKat it makes the bar translucent and places a coloured view of the
 * bar's height beneath it. Below KitKat nothing changes.
 */
package com.norvatia.loho.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     *
     * @param activity       需要设置的 activity
     * @param color          状态栏颜色值
     * @param statusBarAlpha 状态栏透明度 0 ~ 255，叠加在颜色上的黑色的不透明度
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        int statusColor = calculateStatusColor(color, statusBarAlpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag has to be off, or setStatusBarColor shows no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4：状态栏透明，在其下方放一块同高的色块
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusView = new View(activity);
            statusView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            statusView.setBackgroundColor(statusColor);
            decorView.addView(statusView);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                // The first child of the content frame is padded by the system window insets, so
                // the layout starts below the coloured view rather than under it.
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension is missing, which gives the KitKat colour view no
        // height.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 颜色叠加 alpha 的黑色
     */
    private static int calculateStatusColor(int color, int alpha) {
        // With no overlay, the colour is returned untouched, including its own alpha.
        if (alpha == 0) {
            return color;
        }
        // a is the share of each channel that stays. Alpha 51 gives 0.8, so a red part of 200
        // becomes (int)(160 + 0.5) = 160. The blended result is opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
