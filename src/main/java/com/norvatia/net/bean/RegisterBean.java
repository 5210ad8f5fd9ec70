/*
 * Registration response: a return code, an error message and the new user's PersonalInfo under
 * datas.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

/**
 * 该类作用:注册bean类
 */
public class RegisterBean extends BaseBean {


    /**
     * returnCode : 0000
     * errorMsg :
     * datas : {"userId":"","userName":"Alice","gender":2,"handImg":"http://172.16.154.92:8000/images/headImg/default.jpg","age":5,"utId":50001,"token":"","bodyWeight":0,"bodyHeight":0}
     */

    public String returnCode;
    public String errorMsg;
    public PersonalInfo datas;
}
