package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's UMEmoji: an emoji image (by url) to share, with thumbnail.
 */
public class UMEmoji extends BaseMediaObject {

    public UMEmoji(Context context, String url) {
        super(url);
    }
}
