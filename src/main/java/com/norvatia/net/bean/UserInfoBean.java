package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.Base64Helper;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

/**
 * 用户基本信息bean类
 */
public class UserInfoBean extends BaseBean {

    public int userId;       //用户Id
    public String mobilePhone;        //用户手机号码
    public String password;       //用户密码
    public String nickname;      //用户昵称
    public int gender;       //用户性别 0女 1男
    public int age;          //用户年龄
    public Long birthday;       //出生年月
    public double height;       //用户身高
    public String headPortrait; //用户头像地址
    public ArrayList<Integer> userType;      //用户类型，可能有两个，如数值数组有2，就是教练，如有2和3，是教练和健康专家
    public String bodyHeight;  //身高
    public String bodyWeight;  //体重
    public String easemobUsername;
    public String easemobPassword;
    public Integer dataFrom;
    public int motorHabit;         //运动习惯选项click数  0-1次 1-2次 2-3次 3-4次 4-5次 5-6次 6-6次以上
    public String weiboNickname;//微博昵称
    public String weiboHeadPortrait;//微博头像图片地址
    public String wechatNickname;//微信昵称
    public String wechatHeadPortrait;//微信头像图片地址

    public String getAnalysisPassword() {
        // Returns "" when StringHelper.a reports true for the stored value; otherwise it builds a
        // String from Base64Helper.a's result.
        return !StringHelper.isEmpty(easemobPassword) ? new String(Base64Helper.decode(easemobPassword)) : "";
    }

    /**
     * 该用户是否是教练
     * @return 是否是教练
     */
    public boolean isCoach() {
        // userType must not be null. Any element equal to 2 marks a coach, whatever its position.
        return userType.indexOf(2) != -1;
    }


    /**
     * 获得出生年月日
     * @return 出生年月日
     */
    public String getBirthday() {
        // Formatted like 1990.05.01. Birthday is a boxed Long, so it may arrive null.
        return DateHelper.formatDate(birthday, "yyyy.MM.dd");
    }

    /**
     * 获得用户性别
     * @return 用户性别
     */
    public String getSex() {
        // Only 1 gives 男; 0 and any other value give 女.
        return gender == 1 ? "男" : "女";
    }
}
