package com.norvatia.net.bean;

/**
 * 该类作用:获取七牛Token
 */
public class QiniuTokenBean {


    /**
     * qiniuToken : <QINIU_UPLOAD_TOKEN>
     */

    public String qiniuToken;
}
