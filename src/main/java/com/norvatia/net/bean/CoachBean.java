/*
 * Pairs a user profile with a group id.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

public class CoachBean extends BaseBean {

	public UserInfoBean userInfo;
	public String groupid; //环信的群id
}
