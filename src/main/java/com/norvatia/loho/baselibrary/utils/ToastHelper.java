/*
 * Shows toasts through the application context, so any class can raise a message without an
 * activity at hand. Every overload ends in show(message, duration), which reposts itself to the
 * main thread when called from another thread.
 */
package com.norvatia.loho.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.norvatia.loho.baselibrary.app.BaseApplication;

/**
 * Toast 辅助，用应用的全局上下文弹出
 */
public class ToastHelper {

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        // The string is looked up on the calling thread; only the toast itself moves to the main
        // thread.
        show(BaseApplication.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT}(0) 或 {@link Toast#LENGTH_LONG}(1)
     */
    public static void show(final String message, final int duration) {
        // A toast needs the main looper: one asked for on another thread (a network callback) is
        // posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the main looper, so the repeated call passes the check and
                    // shows the toast.
                    show(message, duration);
                }
            });
            return;
        }
        Toast.makeText(BaseApplication.getContext(), message, duration).show();
    }

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showForDuration(String message, int duration) {
        show(message, duration);
    }

    public static void showWithDuration(String message, int duration) {
        show(message, duration);
    }
}
