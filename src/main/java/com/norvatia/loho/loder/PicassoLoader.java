/*
 * Implements the album library's ImageLoader by loading images from local file paths with Picasso
 * into the given ImageView.
 */
package com.norvatia.loho.loder;

import android.content.Context;
import android.widget.ImageView;

import com.norvatia.loho.R;
import com.norvatia.loho.albumlibrary.ImageLoader;
import com.squareup.picasso.Picasso;

public class PicassoLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Picasso
                .with(context)                 //上下文
                .load("file://" + path)         //加载图片
                .placeholder(R.drawable.global_img_default)  //设置占位图
                .resize(200, 200)
                .centerCrop()
                .into(imageView);
    }

    private static final long version = 1L;
}
