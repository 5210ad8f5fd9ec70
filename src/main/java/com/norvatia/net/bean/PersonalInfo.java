/*
 * Response holding the user's profile object and a session token.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

/**
 * 该类作用:个人信息
 */
public class PersonalInfo extends BaseBean {


    public UserInfoBean userInfo;

    /**
     * token : 60001
     */

    public String token;


}
