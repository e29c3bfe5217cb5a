/*
 * Bundles an activity, its context, a WebView, the url meant for it and the layouts around it into
 * one object. The constructor only assigns fields; it does not touch the WebView, load the url or
 * change any layout.
 */
package com.privevia.app.enduser.helper;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebViewConfiguration {


    private FrameLayout customViewContainer;
    String url;
    WebView webView;
    Context context;
    private Activity activity;
    private FrameLayout webViewRoot;
    private ProgressBar progress;
    public WebViewConfiguration(Activity activity, Context context, FrameLayout customViewContainer, WebView webView, String url, ProgressBar progress, FrameLayout webViewRoot) {
        this.webView = webView;
        this.url = url;
        this.context = context;
        this.customViewContainer = customViewContainer;
        this.activity = activity;
        this.webViewRoot = webViewRoot;
    }



}
