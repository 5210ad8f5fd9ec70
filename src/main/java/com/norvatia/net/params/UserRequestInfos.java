/*
 * Request parameters adding a verification code and new password to BaseParams.
 */
package com.norvatia.net.params;

public class UserRequestInfos extends BaseParams{

    public String verificationCode;     // 短信验证码
    public String newPsw;               // 新密码(MD5)
}
