/*
 * Key names for the Hyphenate message extension fields, the extras of the system message
 * notification, and a few integer codes, all kept as shared string and int constants.
 */
package com.zalletia.imlibrary.app;

public class AppImContact {


    /**环信消息推送拓展字段*/
    public static final String NICK_NAME="nickName";//发送者的昵称
    public static final String MEMBER_IMG="memberImg";//发送者的头像
    public static final String TYPE="type";//消息类型
    public static final String FIRST_REPLY="first_reply";//是否已回复
    public static final String TWELVE="twelve";
    public static final String PLAN_INFO="planInfo";//套餐
    public static final String IS_VOICE_CALL="is_voice_call";//是否语音通话

    public static final int ROUTE_CODE=35;
    /**系统消息通知*/
    public static final String CHAT_PHOTOS = "chatPhotos";
    public static final String CHAT_NAME = "chatName";
    public static final String IS_GROUP = "isGroup";
    public static final String CHAT_ID = "chatId";
    public static final String CHAT_QUESTION = "chatQuestion";
    /**
     * AppImHelper declares its own NOTIFICATION_ID with the same value 11 and does not read this
     * one, so changing one value leaves the other as it was.
     */
    public static final int MESSAGE_NOTIFICATION_ID = 11;

    /**人脸头像*/
    public static final String RY_FACE="RYFACE";


}
