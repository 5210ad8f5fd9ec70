package com.norvatia.net.params;

public class ThirdPartyParams extends BaseParams{

//  第三方平台|授权token|第三方用户标识

    private String thirdParty;      // 第三方平台 weibo / wechat
    private String accessToken;     // 授权token
    private String openid;          // 第三方用户标识

    /**
     * Fields never set stay null and are left out of the JSON, so an empty ThirdPartyParams sends
     * only userId.
     */
    public void setThirdParty(String thirdParty) {
        this.thirdParty = thirdParty;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
