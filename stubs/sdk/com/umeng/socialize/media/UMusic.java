package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's UMusic: a music url to share, with title, description,
 * thumbnail and the page the share links to.
 */
public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String musicUrl) {
        super(musicUrl);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return targetUrl;
    }
}
