/*
 * Holds the logged-in user's profile as a lazily created, process-wide singleton. On the first
 * getInstance call, the instance is filled from the JSON stored under "userInfo" in
 * SharedPreferencesHelper, if that JSON is not empty. init copies a UserInfoBean into the public
 * fields and reads the token from the same store. clear drops the singleton, so the next
 * getInstance rebuilds it from storage.
 */
package com.norvatia.net.app;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.UserInfoBean;

public class GlobalUserInfo {

	private static GlobalUserInfo instance;

	private GlobalUserInfo() {
	}

	public String nickName;
	public String mobilePhone;
	public boolean isPersonCoach;
	public String userId;
	public String headPortrait; // 头像地址
	public String easemobPassword; // 环信密码
	public String easemobUsername; // 环信username
	public String wechatName; // 微信昵称 未绑定  和 绑定后的字符串
	public String weiboName;   //微博昵称 未绑定  和 绑定后的字符串
	public int personSex; // 既客性别

	public String token;

	/**
	 * init writes to the static instance, not to this, so it needs instance to be set already;
	 * getInstance assigns instance before calling it.
	 */
	public void init(@NonNull UserInfoBean userInfo) {
		//赋值
		instance.nickName = userInfo.nickname;
		instance.mobilePhone = userInfo.mobilePhone;
		instance.userId = String.valueOf(userInfo.userId);
		instance.personSex = userInfo.gender;
		instance.isPersonCoach = userInfo.isCoach();
		instance.easemobPassword = userInfo.getAnalysisPassword();
		instance.easemobUsername = userInfo.easemobUsername;
		instance.headPortrait = userInfo.headPortrait;
		// Weibo and WeChat names fall back to the literal 未绑定 when the bean's nickname is empty.
		instance.weiboName = StringHelper.isNotEmpty(userInfo.weiboNickname) ? userInfo.weiboNickname
				: "未绑定";
		instance.wechatName = StringHelper.isNotEmpty(userInfo.wechatNickname) ? userInfo.wechatNickname
				: "未绑定";
		instance.token = SharedPreferencesHelper.getInstance().getToken();
	}

	public static GlobalUserInfo getInstance() {
		if (instance == null) {
			instance = new GlobalUserInfo();
			//本地有用户的信息
			String userInfoRaw = SharedPreferencesHelper.getInstance().getString("userInfo");
			if (StringHelper.isNotEmpty(userInfoRaw)) {
				Gson gson = new Gson();
				UserInfoBean userInfoBean = gson.fromJson(userInfoRaw, UserInfoBean.class);
				instance.init(userInfoBean);
			}
		}
		return instance;
	}

	public void clear() {
		// Only the static reference is dropped; an instance that a caller still holds keeps its
		// field values.
		instance = null;
	}

}
