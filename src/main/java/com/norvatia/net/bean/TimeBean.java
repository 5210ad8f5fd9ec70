/*
 * Carries a single system time value as a long behind a getter and setter, and serialises through
 * BaseBean.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

public class TimeBean extends BaseBean {
	private long sysTime; //系统当前时间

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}
}
