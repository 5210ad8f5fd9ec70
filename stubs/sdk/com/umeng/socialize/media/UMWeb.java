package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's UMWeb: a web page to share, with title, description and
 * thumbnail.
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
