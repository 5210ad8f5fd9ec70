package com.norvatia.net.api;

/**
 * <p>URL构建</p>
 *
 */
public class APIUrl {

	public static final String BASE_API_URL = "http://api.example";

	public static final String UPLOAD_BODYINFOS = "/loho/bodymgr/uploadBodyInfos";
	public static final String GET_TOKEN = "/loho/system/getToken";

	/**
	 * 获取用户信息
	 */
	public static final String GET_USERINFO = "/loho/usermgr/user/getUserInfo";


	/**
	 * 体测数据回显
	 */
	public static final String GET_BODY_BASIC_DATA = "/loho/bodymgr/getBodyBasicData";

}
