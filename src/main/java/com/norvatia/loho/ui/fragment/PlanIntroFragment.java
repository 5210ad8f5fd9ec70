/*
 * Shows a web page inside a WebView, with the page address passed in through the fragment
 * arguments. newInstance stores the address, initData reads it into url, and initViews configures
 * the WebView, attaches a JavaScript bridge object and both clients, then loads the address, so
 * initData must have run before initViews. While browsing, links to the same host as the first
 * address load in place, and links to any other host are handed to an external activity.
 * Window-open requests are routed back into this same WebView.
 */
package com.norvatia.loho.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.util.WebAppInterface;

/**
 * <p/>
 * {@link BasePresenterFragment} subclass.
 */
public class PlanIntroFragment extends BasePresenterFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Address read from the arguments. It is the first page loaded and also the reference host for
     * every later navigation check.
     */
    private String url;
    private WebAppInterface webAppInterface;

    public PlanIntroFragment() {

    }

    /**
     * The address is stored under the key "type", which initData reads back; the framework
     * restores these arguments when it recreates the fragment through the empty constructor.
     */
    public static PlanIntroFragment newInstance(String url) {
        PlanIntroFragment fragment = new PlanIntroFragment();
        Bundle args = new Bundle();
        args.putString("type", url);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_intro;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initWebSettings();
        // Runs after initWebSettings, so the first page already has JavaScript enabled and the
        // bridge registered.
        mWebView.loadUrl(url);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        url = getArguments().getString("type");
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        /***类型大小强制让网页扩大填充进屏幕显示***/
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        /*** 让webview支持JavaScript脚本 ***/
        webSettings.setJavaScriptEnabled(true);
        // Used only to decode pages that declare no charset of their own.
        webSettings.setDefaultTextEncodingName("GBK");
        /*** 告诉webview自动加载照片及资源 ***/
        webSettings.setLoadsImagesAutomatically(true);
        /*** 启用DOM storage API? ***/
        webSettings.setDomStorageEnabled(true);
        /*** 启用数据库 Enable database ***/
        webSettings.setDatabaseEnabled(true);
        /*** 启用缓存识别(web cache) ***/
        webSettings.setAppCacheEnabled(true);
        /*** 设置水久保存缓存路径 set the complete path to your application's cache on the device ***/
        webSettings.setAppCachePath(this.getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        /*** 允许访问文件 allow webview to access file ***/
        webSettings.setAllowFileAccess(true);
        /*** 是否显示缩放按钮 show zoom button ***/
        webSettings.setDisplayZoomControls(false);
        /*** Whether the Javascript allows access to the window ***/
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Must exist before initWebClients registers it with the page; it is built with the
        // hosting activity.
        webAppInterface = new WebAppInterface(getActivity());
        initWebClients();
    }

    private void initWebClients() {
        /*** 设置此接口与js交互 ***/
        mWebView.addJavascriptInterface(webAppInterface, "AndroidWebAppInterface");
        /*** 设置当前webview应用的webviewclient ***/
        CustomWebViewClient customWebViewClient = new CustomWebViewClient();
        mWebView.setWebViewClient(customWebViewClient);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Falls back to the default alert handling.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onCreateWindow(WebView view,
                                          boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                // Rather than opening a new window, the request is answered with this same
                // WebView, so content opened by window.open replaces the current page. Sending the
                // message completes the hand-off, and returning true marks the request as handled.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops the default selection or context menu from
                // appearing.
                return true;
            }
        });
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs every navigation the page attempts, before the host check.
            LogUtils.logVerbose("webView", "url --" + url);
            // Only pages of the intro's own host stay in this view, which holds the page bridge;
            // others open in the browser.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(PlanIntroFragment.this.url).getHost())) {
                // Example: with the intro on host A, a link to host B, or to a scheme with no host
                // (whose host is null), goes to whichever activity handles ACTION_VIEW. If none
                // does, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            view.loadUrl(url);
            // The same-host URL is loaded here by hand, so true is returned to stop the WebView
            // from loading it a second time.
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }


}
