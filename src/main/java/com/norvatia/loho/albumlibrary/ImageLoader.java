/*
 * Lets callers choose how an image at a path is loaded into an ImageView.
 */
package com.norvatia.loho.albumlibrary;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 该接口方法作用是实现在列表中加载图片
 */

public interface ImageLoader extends Serializable {

    void displayImage(Context mContext, String path, ImageView imageView);
}
