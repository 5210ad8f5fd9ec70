package com.norvatia.net.api;

import com.norvatia.net.bean.base.BaseMetaV1;

/**
 * POJO of Http-Result V1
 *
 */
public class HttpResultV1<T> extends BaseMetaV1 {

	/** 业务数据 */
	public T datas;

	/** 获取业务数据 */
	public T getDatas() {
		return datas;
	}
}
