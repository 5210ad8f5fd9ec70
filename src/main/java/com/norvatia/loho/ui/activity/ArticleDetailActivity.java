/*
 * Shows one article, identified by a material id, in a WebView with an author header and like,
 * collect and share controls. start passes the id as an extra, and handleIntent reads it back.
 * initData closes the screen if the id is empty; otherwise it prepares the toolbar and WebView and
 * asks the presenter for the article. onGetArticleInfo then loads the page URL, fills the header
 * and like count, sets the icon states and posts a ReadArticleEvent.
 */
package com.norvatia.loho.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.event.ReadArticleEvent;
import com.norvatia.loho.presenter.ArticleDetailPresenter;
import com.norvatia.loho.ui.widget.GoodView;
import com.norvatia.loho.ui.widget.ShareDialog;
import com.norvatia.loho.util.WebAppInterface;
import com.norvatia.net.bean.ArticleInfo;
import com.norvatia.net.mvp.ArticleDetailContract;
import com.norvatia.net.params.ShareParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseAbstractToolBarActivity implements ArticleDetailContract.View {
    @BindView(R.id.iv_coach1)
    ImageView mIvCoach1;
    @BindView(R.id.tv_coach1)
    TextView mTvCoach1;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ll_coach)
    View mLlCoach;
    /**
     * Null until onGetArticleInfo runs; share returns early while it is null.
     */
    private ArticleInfo articleInfo;
    /**
     * Set from the article info, and afterwards only through onLikeChange and onCollectChange; the
     * click handlers read these flags but never write them.
     */
    private boolean liked;
    private boolean collected;
    /**
     * The displayed count, adjusted locally on each like click.
     */
    private int likeCount;
    private String materialId;
    private GoodView goodView;
    private WebAppInterface webAppInterface;

    @Override
    public ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter(this);
    }

    /**
     * The id travels under the same extra key that handleIntent reads, so the two must stay in
     * step.
     */
    public static void start(Context context, String materialId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("518069ce52", materialId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        materialId = intent.getStringExtra("518069ce52");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initData() {
        // Without an id there is nothing to request, so the screen closes before any view setup.
        if (StringHelper.isEmpty(materialId)) {
            finish();
            return;
        }
        setupToolbar(mToolbar);
        initWebView();
        ((ArticleDetailPresenter) presenter).getArticleInfo();
        goodView = new GoodView(this);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The coach header shows only while the scroll offset is 300 px or less; at 301 it
                // hides.
                ViewHelper.setVisible(mLlCoach, scrollY <= 300);
            }
        });
    }

    @Override
    public void onGetArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
        mWebView.loadUrl(articleInfo.article.materialUrl);
        ImageDisplayHelper.displayImage(articleInfo.article.authorHeadPortrait, R.mipmap.ic_im_face, mIvCoach1);
        mTvCoach1.setText(articleInfo.article.authorName);

        likeCount = articleInfo.article.likeNum;
        mTvLikeCount.setText(String.format(getString(R.string.text_like_count), likeCount));

        liked = articleInfo.article.hasLike();
        collected = articleInfo.article.hasCollect();

        mIvLike.setImageDrawable(
                getResources().getDrawable(liked ? R.mipmap.ic_like_press : R.mipmap.ic_like_normal));
        mIvCollect.setImageDrawable(
                getResources().getDrawable(collected ? R.mipmap.ic_collect_press : R.mipmap.ic_collect_normal));
        // Posted after each successful load to tell subscribers an article was opened.
        EventBus.getDefault().post(new ReadArticleEvent());
    }

    @Override
    public void onCollectChange(boolean collect) {
        this.collected = collect;
    }

    @Override
    public void onLikeChange(boolean liked) {
        this.liked = liked;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getMaterialId() {
        return materialId;
    }

    /**
     * The icon and count show the toggled state before any reply. For example, with liked false
     * and likeCount 5, the icon turns pressed, the count becomes 6, and pressLike receives false,
     * the state before the click. liked keeps its value until onLikeChange, so a second click
     * before then works from the same value.
     */
    @OnClick(R.id.ll_like)
    void doLike() {
        mIvLike.setImageDrawable(
                getResources().getDrawable(liked ? R.mipmap.ic_like_normal : R.mipmap.ic_like_press));
        likeCount = liked ? likeCount - 1 : likeCount + 1;
        if (!liked) {
            showCheckedEffect(mIvLike);
        }
        mTvLikeCount.setText(String.format(getString(R.string.text_like_count), likeCount));
        ((ArticleDetailPresenter) presenter).pressLike(liked);
        pulse((View) mIvLike);
    }

    /**
     * Works like doLike without a counter: the icon flips at once, and pressCollect receives the
     * collected value from before the click.
     */
    @OnClick(R.id.ll_collect)
    void doCollect() {
        mIvCollect.setImageDrawable(
                getResources().getDrawable(collected ? R.mipmap.ic_collect_normal : R.mipmap.ic_collect_press));
        if (!collected){
            showCheckedEffect(mIvCollect);
        }
        ((ArticleDetailPresenter) presenter).pressCollect(collected);
        pulse((View) mIvCollect);
    }

    @OnClick(R.id.ll_share)
    void share() {
        if (articleInfo == null) {
            return;
        }
        ShareDialog.builder(this,
                ShareParams.Build.buildWebParams(articleInfo.article.materialUrl, articleInfo.article.materialName,
                        articleInfo.article.articleCoverUrl, articleInfo.article.materialRemark))
                .showDialog();
    }

    /**
     * Both axes scale 1.0 → 0.0 → 1.1 → 1.0 together over 300 ms, slowing toward the end, so the
     * icon shrinks away and springs back.
     */
    private void pulse(View imageView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.0f, 1.1f, 1.0f)
                .setDuration(300);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.0f, 1.1f, 1.0f)
                .setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(animatorX, animatorY);
        set.start();
    }
    private void showCheckedEffect(ImageView img){

    }
    /**
     * Sets up a wide-viewport layout fitted to the screen, zoom without on-screen controls,
     * JavaScript, DOM and database storage, and an app cache in the app's cache directory.
     * initData calls this before requesting the article, so the settings are in place when
     * onGetArticleInfo loads the URL.
     */
    @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Used for pages that do not declare their own encoding.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);// 是否允许数据库存储内容
        webSettings.setAppCacheEnabled(true);// 是否使用缓存
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());// 设置缓存路径
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Registered in initWebViewClients under the name "AndroidWebAppInterface", which page
        // scripts use to call into it.
        webAppInterface = new WebAppInterface(this);
        initWebViewClients();
    }

    private void initWebViewClients() {
        mWebView.addJavascriptInterface(webAppInterface, "AndroidWebAppInterface");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView); // 新窗口在当前 WebView 中打开
                // Sending the message hands the chosen WebView back to the engine; returning true
                // reports that a window was supplied.
                resultMsg.sendToTarget();
                return true;
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true; // 防止长按复制图片链接等
            }
        });
    }

    private class CustomWebViewClient extends WebViewClient {
        public CustomWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logVerbose("webView", "url --" + url);
            // Only pages of the article's own host stay in this view, which holds the page bridge;
            // others open in the browser.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(articleInfo.article.materialUrl).getHost())) {
                // A link with no host, or with a host different from the article's, starts an
                // ACTION_VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Both branches return true, so the WebView never follows a link on its own; same-host
            // links are loaded explicitly here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }
    }

}
