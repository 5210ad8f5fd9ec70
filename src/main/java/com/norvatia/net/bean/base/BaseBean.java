/*
 * Base for response beans; it gives every subclass a toJson method that serialises the subclass's
 * own fields with Gson.
 */
package com.norvatia.net.bean.base;

import com.google.gson.Gson;

/**
 * 在线网络的统一返回格式
 */
public class BaseBean {
    /**
     * 转化为json字符串
     *
     * @return json
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
