/*
 * Connects PlanIntroFragment's mWebView to the R.id.webView view of the inflated layout on
 * construction, and nulls it again in unbind. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PlanIntroFragment_ViewBinding<T extends PlanIntroFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PlanIntroFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;

        this.target = null;
    }
}
