package com.norvatia.net.params;

import android.graphics.Bitmap;

/**
 * 分享内容. type picks what SharePresenter shares: 1 text, 2 image, 3 web, 4 video, 5 music,
 * 6 emoji. Not sent to the server.
 */
public class ShareParams {

    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_WEB = 3;

    public int type;
    public String title;            // 标题(文字分享时为内容)
    public String description;      // 描述
    public String url;              // 链接
    public String thumbImage;       // 缩略图地址
    public String image;            // 图片地址
    public Bitmap mBitmap;          // 图片, 优先于image
    public String musicUrl;         // 音乐地址

    public static class Build {

        /**
         * 网页分享
         */
        public static ShareParams buildWebParams(String url, String title, String thumbImage, String description) {
            ShareParams params = new ShareParams();
            params.type = TYPE_WEB;
            params.url = url;
            params.title = title;
            params.thumbImage = thumbImage;
            params.description = description;
            return params;
        }

        /**
         * 图片分享
         */
        public static ShareParams buildImageParams(Bitmap bitmap) {
            ShareParams params = new ShareParams();
            params.type = TYPE_IMAGE;
            params.mBitmap = bitmap;
            return params;
        }
    }
}
