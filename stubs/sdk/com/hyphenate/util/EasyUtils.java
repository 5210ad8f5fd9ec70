// Stands in for the Hyphenate SDK class EasyUtils (the SDK cannot be had here).
package com.hyphenate.util;

import android.os.Environment;

public class EasyUtils {

    /**
     * True when external storage is mounted read-write.
     */
    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
