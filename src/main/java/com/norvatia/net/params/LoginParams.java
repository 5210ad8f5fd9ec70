package com.norvatia.net.params;

public class LoginParams extends BaseParams{

    private String password;    // 登录密码(MD5)

    /**
     * Stored as given; the caller hashes the password before setting it.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
