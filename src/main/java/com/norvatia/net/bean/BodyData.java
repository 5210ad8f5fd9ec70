/*
 * Pairs a user id with that user's body measurement data.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;
import com.norvatia.net.params.BodyDataVo;

public class BodyData extends BaseBean {

	public Integer userId;
	public BodyDataVo bodyData;


}
