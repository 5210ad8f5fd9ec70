package com.norvatia.net.api;

/**
 * <p>URL构建</p>
 *
 */
public class APIUrl {

	/** 服务器地址; the system property loho.api.url overrides it (tests and local runs) */
	public static final String BASE_API_URL = System.getProperty("loho.api.url", "http://api.example");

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
