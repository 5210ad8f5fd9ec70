package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's UMVideo: a video url to share, with title, description and
 * thumbnail.
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
