/*
 * A list of picture URLs, created empty, plus an int index.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class PictureDetail extends BaseBean {
    public ArrayList<String> pictureUrls = new ArrayList<>();
    public int index;
}
