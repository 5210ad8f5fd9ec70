// Stands in for the Hyphenate SDK class EMOptions (the SDK cannot be had here).
package com.hyphenate.chat;

/**
 * Options handed to EMClient.init. The stand-in has no push channel, so the Mi push config is only
 * kept.
 */
public class EMOptions {

    private String mipushAppId;
    private String mipushAppKey;

    public void setMipushConfig(String appId, String appKey) {
        this.mipushAppId = appId;
        this.mipushAppKey = appKey;
    }
}
