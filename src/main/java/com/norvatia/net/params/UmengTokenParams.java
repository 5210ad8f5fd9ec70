/*
 * Request body that sends the Umeng push device token with BaseParams.
 */
package com.norvatia.net.params;

public class UmengTokenParams extends BaseParams{

    public String deviceToken;      // 友盟推送设备标识

    public UmengTokenParams(String deviceToken){
        this.deviceToken = deviceToken;
    }
}
