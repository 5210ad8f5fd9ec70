package com.norvatia.loho.baselibrary.utils;

import android.util.Base64;

/**
 * Base64 辅助
 */
public class Base64Helper {

    /**
     * 解码 Base64 字符串
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
