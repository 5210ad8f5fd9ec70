/*
 * Serializable pair of image path and name, both set through the constructor.
 */
package com.norvatia.net.bean;

import java.io.Serializable;

/**
 * 描述: 图片地址
 **/
public class PhotoBean implements Serializable {

    public String photoPath;
    public String photoName;

    public PhotoBean(String photoPath, String photoName) {
        this.photoPath = photoPath;
        this.photoName = photoName;
    }
}
