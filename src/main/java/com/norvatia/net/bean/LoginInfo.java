/*
 * Holds a login reply: the user's profile and the session token.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

public class LoginInfo extends BaseBean {

	public UserInfoBean userInfo;
	public String token;
}
