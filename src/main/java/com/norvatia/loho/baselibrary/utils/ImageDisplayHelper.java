/*
 * Shows images in an ImageView through Picasso with the application context, loading from a URL, a
 * drawable resource or a local file. Each overload falls back to setting the placeholder resource
 * directly when there is nothing to load. The shorter overloads pass a null callback to the full
 * versions. A zero placeholder id means no placeholder or error image is set on the request.
 */
package com.norvatia.loho.baselibrary.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.norvatia.loho.baselibrary.app.BaseApplication;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * 图片展示辅助
 */
public class ImageDisplayHelper {

    public static void displayImage(String url, @DrawableRes int placeholderRes, ImageView imageView) {
        // The cast picks the Callback overload instead of the Transformation one, since a bare
        // null would match both.
        displayImage(url, placeholderRes, imageView, (Callback) null);
    }


    /**
     * The transformation is applied before the placeholder and error images are set; a blank url
     * skips Picasso and shows the placeholder.
     */
    public static void displayImage(String url, @DrawableRes int placeholderRes, ImageView imageView, Transformation transformaer) {
        if (StringHelper.isNotEmpty(url)) {
            Picasso.with(BaseApplication.getContext())
                    .load(url)
                    .transform(transformaer)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }


    public static void displayImage(String url, @DrawableRes int placeholderRes, ImageView imageView, Callback callback) {
        if (StringHelper.isNotEmpty(url)) {
            // A zero placeholder id means loading without placeholder or error images; a blank url
            // sets the placeholder resource directly, so a zero id there leaves the view without a
            // drawable.
            if (placeholderRes == 0) {
                Picasso.with(BaseApplication.getContext())
                        .load(url)
                        .into(imageView, callback);
            } else {
                Picasso.with(BaseApplication.getContext())
                        .load(url)
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .into(imageView, callback);
            }
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }

    /**
     * 显示资源id图片
     *
     * @param resId 图片资源id
     */
    public static void displayResource(@DrawableRes int resId, ImageView imageView) {
        // The resource also serves as its own placeholder and error image.
        displayResource(resId, resId, imageView, (Callback) null);
    }

    public static void displayResource(@DrawableRes int resId, @DrawableRes int placeholderRes, ImageView imageView) {
        displayResource(resId, placeholderRes, imageView, (Callback) null);
    }

    public static void displayResource(@DrawableRes int resId, @DrawableRes int placeholderRes, ImageView imageView, Callback callback) {
        // A zero resId means there is nothing to load, so only the placeholder is set.
        if (resId != 0) {
            if (placeholderRes == 0) {
                Picasso.with(BaseApplication.getContext())
                        .load(resId)
                        .into(imageView, callback);
            } else {
                Picasso.with(BaseApplication.getContext())
                        .load(resId)
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .into(imageView, callback);
            }
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }

    public static void displayFile(String path, @DrawableRes int placeholderRes, ImageView imageView) {
        displayFile(path, placeholderRes, imageView, (Callback) null);
    }

    /**
     * 展示本地文件图片
     * 这里写死了图片大小，宽:600
     */
    public static void displayFile(String path, @DrawableRes int placeholderRes, ImageView imageView, Callback callback) {
        // Missing, null or empty paths fail FileHelper.exists and show the placeholder; existing
        // files are decoded at 600 by 600 pixels and center-cropped to that box, whatever the view
        // size.
        if (FileHelper.exists(path)) {
            if (placeholderRes == 0) {
                Picasso.with(BaseApplication.getContext())
                        .load(new File(path))
                        .resize(600, 600)
                        .centerCrop()
                        .into(imageView, callback);
            } else {
                Picasso.with(BaseApplication.getContext())
                        .load(new File(path))
                        .resize(600, 600)
                        .placeholder(placeholderRes)
                        .centerCrop()
                        .error(placeholderRes)
                        .into(imageView, callback);
            }
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }
}
