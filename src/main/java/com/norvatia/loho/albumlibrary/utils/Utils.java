package com.norvatia.loho.albumlibrary.utils;

import android.content.Context;
import android.os.Environment;

public class Utils {

    /**
     * dp to pixels, rounded: 10dp at density 3.0 gives 30.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
