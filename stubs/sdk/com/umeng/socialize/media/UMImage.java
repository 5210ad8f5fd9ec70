package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng share SDK's UMImage: an image to share, given as a url or a bitmap.
 */
public class UMImage extends BaseMediaObject {

    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        super(url);
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
