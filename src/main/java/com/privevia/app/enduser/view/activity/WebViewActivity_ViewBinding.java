/*
 * Binds WebViewActivity's view fields to views in its layout with ButterKnife and clears them
 * again. Lookups happen once in the constructor, and unbind nulls the fields and the stored
 * target.
 */
package com.privevia.app.enduser.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.app.enduser.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is absent from the layout, while the
    // required ones throw instead.
    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.customViewContainer = Utils.findOptionalViewAsType(source, R.id.customViewContainer, "field 'customViewContainer'", FrameLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipeRefreshLayout = null;
    target.customViewContainer = null;
    target.progress = null;
  }
}
