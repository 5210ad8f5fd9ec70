/*
 * Shows a page in a WebView. It either loads url as an address or, when type is non-zero, renders
 * the url string itself as GBK-encoded HTML. The two static starters put title, url and either the
 * id flag or type into the intent, and loadContent relies on the fields handleIntent fills from
 * those extras. Unless the id flag is true, a ReadArticlePresenter reports the read, and onSuccess
 * then posts RefreshDrinkEvent. Links and new windows stay in the same WebView, and the page title
 * fills the toolbar when no title was passed.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseActivity;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.presenter.ReadArticlePresenter;
import com.norvatia.loho.util.WebAppInterface;
import com.norvatia.net.mvp.ReadArticleContract;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章
 */

public class WebDetailActivity extends BaseActivity implements ReadArticleContract.View {
  @BindView(R.id.web_view)
  WebView mWebView;
  private String url;
  private String title;
  private WebAppInterface jsInterface;
  private int type = 0;
  private ReadArticlePresenter presenter;

  private boolean byId;

  /**
   * The flag is stored under the "id" key. No type extra is set, so type stays 0 and url is loaded
   * as an address.
   */
  public static void startWithId(Context context, String title, String url, boolean byId) {
    Intent intent = new Intent(context, WebDetailActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    intent.putExtra("id", byId);
    context.startActivity(intent);
  }

  /**
   * With any type other than 0, url must carry HTML markup rather than an address.
   */
  public static void startWithType(Context context, String title, String url, int type) {
    Intent intent = new Intent(context, WebDetailActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadContent();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_web_detail;
  }

  @Override
  protected void handleIntent(Intent intent) {
    // Missing extras fall back to type 0 and byId false, so the presenter runs and url is loaded
    // as an address.
    type = intent.getIntExtra("type", 0);
    url = intent.getStringExtra("url");
    title = intent.getStringExtra("title");
    byId = intent.getBooleanExtra("id", false);
    if (StringHelper.isNotEmpty(title)) {
      setTitle(title);
    }
  }

  /**
   * Loading starts before setupWebSettings applies settings and clients. A null or empty url skips
   * loading, but the settings are still applied.
   */
  protected void loadContent() {
    if (!byId) {
      presenter = new ReadArticlePresenter(this);
      presenter.readArticle();
    }

    if (StringHelper.isNotEmpty(url)) {
      if (this.type == 0) {
        mWebView.clearCache(true);
        LogUtils.logVerbose("webView", "url = " + this.url);
        mWebView.loadUrl(this.url);
      } else {
        mWebView.clearCache(true);
        LogUtils.logVerbose("webView", "url = " + this.url);
        // With a null base URL and a null history URL, the url string is used as the page body,
        // read as GBK.
        mWebView.loadDataWithBaseURL(null, this.url, "text/html", "GBK", null);
      }
    }
    setupWebSettings();
  }

  private void setupWebSettings() {
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setSupportZoom(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDefaultTextEncodingName("GBK");
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    webSettings.setAllowFileAccess(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    jsInterface = new WebAppInterface(this);
    setupWebClients();
  }

  private void setupWebClients() {
    // Page scripts can call WebAppInterface under the JavaScript name AndroidWebAppInterface.
    this.mWebView.addJavascriptInterface(jsInterface, "AndroidWebAppInterface");
    final CustomWebViewClient webViewClient = new CustomWebViewClient();
    this.mWebView.setWebViewClient(webViewClient);
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
      }

      @Override
      public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A new-window request is pointed back at this same WebView, so a page opened via
        // window.open replaces the current one.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(mWebView);
        resultMsg.sendToTarget();
        return true;
      }
    });
    this.mWebView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return true;//屏蔽长按
      }
    });
  }

  private void reloadUrl() {
    this.mWebView.clearCache(true);
    LogUtils.logVerbose("webView", "url = " + this.url);
    this.mWebView.loadUrl(this.url);
  }

  @Override
  public void onBackPressed() {
    // Goes back through the WebView's history first; the activity finishes only when no history is
    // left.
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public void onSuccess() {
    EventBus.getDefault().post(new RefreshDrinkEvent());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private class CustomWebViewClient extends WebViewClient {
    public CustomWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      LogUtils.logVerbose("webView", "url --" + url);
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // A title passed in the intent takes priority; the page's own title is used only when none
      // was given.
      if (StringHelper.isEmpty(title) && StringHelper.isNotEmpty(view.getTitle())) {
        setTitle(view.getTitle());
      }
    }
  }
}
