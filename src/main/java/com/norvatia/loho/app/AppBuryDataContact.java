/*
 * Holds the event key strings for app usage tracking, grouped by screen. The register, login and
 * forgotten-password screens come first. The home page covers plan, photo, search, drink, sleep,
 * shortcut and mirror clicks, then one key per body-data detail page and one per home-page record
 * click. Each value is a lowercase snake_case string made of the screen or feature, the action and
 * its target. Callers send these strings exactly as written, so editing a value changes the event
 * name they produce.
 */
package com.norvatia.loho.app;

/**
 * The fields are public static but not final. They are read without an instance and are not
 * compile-time constants, so a reassignment anywhere changes the key for every later reader.
 */
public class AppBuryDataContact {

    //注册页面

    /** 输入手机号*/
    public static String registerInputPhoneNum="register_input_phone_num";
    /**点击获取验证码*/
    public static String registerClickGetCode="register_click_get_code";
    /**输入密码*/
    public static String registerInputPswd="register_input_pswd ";
    /**输入确认密码*/
    public static String registerInputConfirmPsw="register_input_confirm_psw";
    /**点击直接登陆*/
    public static String registerClickDirectLogin="register_click_direct_login";

    //登录页面

    /** 输入手机号*/
    public static String loginInputPhoneNum=" login_input_phone_num";
    /**输入密码*/
    public static String loginInputPsw="login_input_psw";

    //找回密码页面

    /** 输入手机号*/
    public static String forgetInputPhoneNum="forget_input_phone_num";

    //主页

    /** 点击参与计划*/
    public static String planClickTakePartIn="plan_click_take_part_in";
    /** 点击发布照片*/
    public static String photoClickPublish="photo_click_publish";
    /** 点击完成搜索*/
    public static String searchClickFinish="search_click_finish";
    /** 点击记录饮水*/
    public static String drinkClickRecord="drink_click_record";
    /** 点击确认饮水*/
    public static String drinkClickConfirmDrink="drink_click_confirm_drink";
    /** 点击开始*/
    public static String sleepClickStart="sleep_click_start";
    /** 点击结束*/
    public static String sleepClickEnd="sleep_click_end";
    /** 点击饮水快捷方式*/
    public static String shortcutClickDrink="shortcut_click_drink";
    /** 点击搜索快捷方式*/
    public static String shortcutClickSearch="shortcut_click_search";
    /** 点击照相快捷方式*/
    public static String shortcutClickPhoto="shortcut_click_photo";
    /** 点击扫一扫快捷方式*/
    public static String shortcutClickScan="shortcut_click_scan";
    /** 点击连接魔镜*/
    public static String mirrorClickConnect="mirror_click_connect";

    /** 记录数据详情页：bw*/
    public static String dataDetailBw="data_detail_bw";
    /** 记录数据详情页：bf*/
    public static String dataDetailBf="data_detail_bf";
    /** 记录数据详情页：vfi*/
    public static String dataDetailVfi="data_detail_vfi";
    /** 记录数据详情页：xw*/
    public static String dataDetailXw="data_detail_xw";
    /** 记录数据详情页：yw*/
    public static String dataDetailYw="data_detail_yw";
    /** 记录数据详情页：tw*/
    public static String dataDetailTw="data_detail_tw";
    /** 记录数据详情页：water*/
    public static String dataDetailWater="data_detail_water";
    /** 记录数据详情页：protein*/
    public static String dataDetailProtein="data_detail_protein";
    /** 记录数据详情页：fat*/
    public static String dataDetailFat="data_detail_fat";
    /** 记录数据详情页：skeleton*/
    public static String dataDetailSkeleton="data_detail_skeleton";
    /** 记录数据详情页：mbr*/
    public static String dataDetailMbr="data_detail_mbr";

    /** 主页面：点击bw记录*/
    public static String dataClickBwRecord="data_click_bw_record";
    /** 主页面：点击xw记录*/
    public static String dataClickXwRecord="data_click_xw_record";
    /** 主页面：点击yw记录*/
    public static String dataClickYwRecord="data_click_yw_record";
    /** 主页面：点击tw记录*/
    public static String dataClickTwRecord="data_click_tw_record";



}
