/*
 * Shares content through the Umeng social SDK and reports the outcome to an OnShareListener.
 * share2 builds a ShareAction for the activity. One switch maps the platform constant to a
 * SHARE_MEDIA target, and a second maps params.type to a content builder: 1 text, 2 image, 3 web
 * page, 4 video, 5 music, 6 emoji. The presenter registers itself as the callback before share()
 * runs. Only a result or an error reaches the listener; start and cancel events are ignored.
 */
package com.norvatia.loho.presenter;

import android.app.Activity;
import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.net.params.ShareParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class SharePresenter extends BasePresenter implements UMShareListener {

    /**
     * Mapped to SHARE_MEDIA.WEIXIN in buildAction; the other two constants map to WEIXIN_CIRCLE
     * and SINA.
     */
    public static final int PLATFORM_WEIXIN = 1;
    /**
     * 微信朋友圈
     */
    public static final int PLATFORM_WEIXIN_CIRCLE = 2;
    /**
     * 微博
     */
    public static final int PLATFORM_SINA = 3;

    /**
     * Receives onSuccess or onFail from the SDK callbacks below and is supplied once in the
     * constructor.
     */
    private final OnShareListener listener;

    public @interface ShareType {
    }

    public void share2(@ShareType int platform, ShareParams params, Activity activity) {
        buildAction(platform, params, activity).share();
    }

    /**
     * A platform value other than 1 to 3 leaves the action without a platform, and a type outside
     * 1 to 6 adds no content; neither case throws here.
     */
    private ShareAction buildAction(int platform, ShareParams params, Activity activity) {
        ShareAction action = new ShareAction(activity);
        switch (platform) {
            case PLATFORM_WEIXIN:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case PLATFORM_WEIXIN_CIRCLE:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case PLATFORM_SINA:
                action.setPlatform(SHARE_MEDIA.SINA);
                break;
        }
        switch (params.type) {
            case 1:
                applyText(action, params, activity);
                break;
            case 2:
                applyImage(action, params, activity);
                break;
            case 3:
                applyWeb(action, params, activity);
                break;
            case 4:
                applyVideo(action, params, activity);
                break;
            case 5:
                applyMusic(action, params, activity);
                break;
            case 6:
                applyEmoji(action, params, activity);
                break;
        }
        // The presenter itself is the UMShareListener, so the callbacks below route to the
        // listener.
        action.setCallback(this);
        return action;
    }

    public SharePresenter(OnShareListener listener) {
        this.listener = listener;
    }


    private void applyText(ShareAction action, ShareParams params, Context context) {
        // The title field doubles as the shared text.
        action.withText(params.title);
    }

    private void applyImage(ShareAction action, ShareParams params, Context context) {
        // A bitmap, when present, takes precedence over params.image.
        action.withMedia(params.mBitmap != null ? new UMImage(context, params.mBitmap) : new UMImage(context, params.image));
    }

    private void applyWeb(ShareAction action, ShareParams params, Context context) {
        UMWeb web = new UMWeb(params.url);
        web.setTitle(params.title);
        web.setThumb(new UMImage(context, params.thumbImage));
        web.setDescription(params.description);
        action.withMedia(web);
    }

    private void applyVideo(ShareAction action, ShareParams params, Context context) {
        UMVideo video = new UMVideo(params.url);
        video.setTitle(params.title);
        video.setThumb(new UMImage(context, params.thumbImage));
        video.setDescription(params.description);
        action.withMedia(video);
    }

    private void applyMusic(ShareAction action, ShareParams params, Context context) {
        UMusic music = new UMusic(params.musicUrl);
        music.setTitle(params.title);
        music.setThumb(new UMImage(context, params.thumbImage));
        music.setDescription(params.description);
        // musicUrl is the played media, while url becomes the target link attached to the share.
        music.setmTargetUrl(params.url);
        action.withMedia(music);
    }

    private void applyEmoji(ShareAction action, ShareParams params, Context context) {
        // The same url serves as both the emoji and its thumbnail.
        UMEmoji emoji = new UMEmoji(context, params.url);
        emoji.setThumb(new UMImage(context, params.url));
        action.withMedia(emoji);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        listener.onSuccess();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Only the throwable's message is passed on; the platform argument is dropped.
        listener.onFail(throwable.getMessage());
    }

    /**
     * Cancelling notifies neither listener method.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    public interface OnShareListener {
        void onSuccess();

        void onFail(String error);

    }
}
