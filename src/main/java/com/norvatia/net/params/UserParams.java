package com.norvatia.net.params;

public class UserParams extends BaseParams{

    /**
     * Boxed, so a field the caller leaves unset stays null and is not sent; the server keeps its
     * stored value for it.
     */
    public String nickname;         // 用户昵称
    public String headPortrait;     // 头像地址
    public Integer gender;          // 用户性别 0女 1男
    public Integer age;             // 用户年龄
    public Double bodyHeight;       // 身高/cm
    public Double bodyWeight;       // 体重/千克
    public Integer motorHabit;      // 运动习惯选项
}
