/*
 * Full-screen web page screen: injects its dependencies, binds views, then either redirects
 * offline users or configures the WebView and loads the address. Its WebViewClient and
 * WebChromeClient drive the refresh spinner, the progress bar and the fullscreen video container,
 * and back presses step through the WebView history first.
 */
package com.privevia.app.enduser.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevia.app.enduser.R;
import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.data.model.enums.CheckInternetLastState;
import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;
import com.privevia.app.enduser.helper.ActivityNavigationHelper;
import com.privevia.app.enduser.helper.CheckInternet;
import com.privevia.app.enduser.helper.DialogHelper;
import com.privevia.app.enduser.helper.ShowSnackBar;
import com.privevia.app.enduser.helper.WebViewConfiguration;
import com.privevia.app.enduser.vm.AddUserDeviceViewModel;

import javax.inject.Inject;

/**
 * Shows the "url" extra, else the stored web address. Without a network it opens
 * CheckInternetActivity, which comes back here.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customViewContainer)
    FrameLayout customViewContainer;
    @BindView(R.id.web_progressbar)
    ProgressBar progress;

    /**
     * This field hides BaseActivity's field of the same name; code in this class reads this one.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    AddUserDeviceViewModel addUserDeviceViewModel;

    WebViewConfiguration webViewConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_web_view);

        // Binding after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        if (!new CheckInternet(WebViewActivity.this).isNetworkAvailable()) {
            ActivityNavigationHelper.navigateToActivityWithData(this, CheckInternetActivity.class, true,
                    "last_state", CheckInternetLastState.WEB_VIEW.getString());
            // The return skips all WebView setup, so no page is loaded when offline.
            return;
        }

        String url = getIntent().getStringExtra("url");
        if (url == null) {
            // The intent extra wins; the stored address is used only when the extra is missing.
            url = sharedPreferencesManager.getWebUrl();
        }
        final FrameLayout webViewRoot = findViewById(R.id.web_view_root);
        webViewConfiguration = new WebViewConfiguration(this, this, customViewContainer, webView, url, progress, webViewRoot);

        // JavaScript is off by default in WebView; pages that depend on scripts need this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Stops the pull-to-refresh spinner started by a swipe once the page finishes.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's error text in a snackbar on the page's root view.
                new ShowSnackBar(WebViewActivity.this, description).showSnackBarWebview(webViewRoot);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // For example progress 60 keeps the bar shown; at 100 it is hidden.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen content, such as video, is moved into the container and the page is
                // hidden until onHideCustomView reverses these steps.
                customViewContainer.addView(view);
                customViewContainer.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                customViewContainer.removeAllViews();
                customViewContainer.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        });
        // A swipe reloads the current page; onPageFinished then clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first; super.onBackPressed is never called here.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // At the first page the exit goes through DialogHelper.sureBack instead of finishing
            // directly.
            DialogHelper.sureBack(this);
        }
    }
}
