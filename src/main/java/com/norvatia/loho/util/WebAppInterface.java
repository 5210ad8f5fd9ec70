package com.norvatia.loho.util;

import android.content.Context;

/**
 * Object the web pages of the app reach as "AndroidWebAppInterface". It keeps the context of the
 * screen that hosts the WebView.
 */
public class WebAppInterface {

    private Context mContext;

    public WebAppInterface(Context context) {
        this.mContext = context;
    }
}
