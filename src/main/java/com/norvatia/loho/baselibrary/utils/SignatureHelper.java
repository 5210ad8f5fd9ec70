package com.norvatia.loho.baselibrary.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norvatia.loho.baselibrary.app.BaseApplication;

/**
 * 请求签名辅助
 * <p>每个请求带 timestamp 与 signature 两个请求头：signature 为
 * MD5(接口路径(含参数) + timestamp + 签名密钥)，服务器用同样的方式校验</p>
 */
public class SignatureHelper {

    /** 签名密钥 */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * 当前时间戳（毫秒）
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间（毫秒），如记录的用餐时间
     */
    public static long getCurrentDate() {
        return System.currentTimeMillis();
    }

    /**
     * 请求签名
     *
     * @param path      从 "/loho" 开始的接口路径，含参数
     * @param timestamp 与请求头 timestamp 相同的时间戳
     * @return 32 位小写十六进制的 MD5
     */
    public static String generateSignature(String path, long timestamp) {
        return MD5Utils.getMd5(path + timestamp + SIGN_KEY);
    }

    /**
     * 同 {@link #generateSignature(String, long)}
     */
    public static String sign(String path, long timestamp) {
        return generateSignature(path, timestamp);
    }

    /**
     * 设备的 WLAN MAC 地址，登录接口路径中用作设备标识；取不到时为空字符串
     */
    public static String getMacAddress() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * 设备签名：登录接口路径中的设备标识（macAddress），即 {@link #getMacAddress()}
     */
    public static String getSignature() {
        return getMacAddress();
    }
}
