/*
 * Covers the splash, check-internet and web-view screens. These are the splash's backend-error and
 * offline branches, retries that return to the screen named in last_state, and swipe refresh. They
 * also include page progress, full-screen custom views, the error snackbar and the back-button
 * exit dialog. Being offline is simulated by clearing the active network info, and exits() reports
 * attempts to end the process. Tests that change privevia.baseUrl restore it in finally.
 */
package com.privevia.app.enduser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.batch.android.Batch;
import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;
import com.privevia.app.enduser.di.module.NetModule;
import com.privevia.app.enduser.helper.ShowSnackBar;
import com.privevia.app.enduser.view.activity.CheckInternetActivity;
import com.privevia.app.enduser.view.activity.SplashActivity;
import com.privevia.app.enduser.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash screen's other branches, the check-internet and web-view screens, and the helpers they show. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info the screens treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static Intent lastState(String state) {
        // last_state names the screen that check-internet reopens: "splash" or "web_view".
        return new Intent(RuntimeEnvironment.getApplication(), CheckInternetActivity.class).putExtra("last_state", state);
    }

    private static String snackbarText(View root) {
        // Lets the snackbar be added first, then finds it from the root view rather than inside
        // the given layout.
        ShadowLooper.idleMainLooper();
        return ((TextView) root.getRootView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void splashOpensCheckInternetOnABackendErrorAndShowsItsSnackBar() throws Exception {
        // Appending "missing/" sends every request to a path under the backend's address that
        // fails, so loading the configs ends in an error.
        System.setProperty("privevia.baseUrl", backend.baseUrl() + "missing/");
        new NetModule("https://api.backend.example/"); // as AppController's start does, now with that address
        try {
            // With SEND_NOTIFICATION set, the splash leaves manualDisplay false, unlike
            // AppStartTest.
            RuntimeEnvironment.getApplication().getSharedPreferences("PRIVEVIA", Context.MODE_PRIVATE).edit()
                    .putBoolean(SharedPreferencesManager.SEND_NOTIFICATION, true).commit();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertFalse(Batch.Push.manualDisplay);
            Intent next = nextStarted();
            assertEquals(CheckInternetActivity.class.getName(), target(next));
            assertEquals("splash", next.getStringExtra("last_state"));

            ConstraintLayout root = splash.findViewById(R.id.splash_root_layout);
            // Shows the snackbar directly on the splash layout to check the helper's text.
            new ShowSnackBar(splash, "no configs").showSnackBar(root);
            assertEquals("no configs", snackbarText(root));
        } finally {
            System.setProperty("privevia.baseUrl", backend.baseUrl());
        }
    }

    @Test
    public void splashWithoutANetworkOpensCheckInternetAfter3s() throws Exception {
        offline();
        // Uses wall-clock time because nextStarted sleeps for real while the splash waits.
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        // At least 3000 ms must pass before check-internet opens.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(CheckInternetActivity.class.getName(), target(next));
        assertEquals("splash", next.getStringExtra("last_state"));
    }

    @Test
    public void checkInternetRetriesAndReturnsToTheLastScreen() throws Exception {
        CheckInternetActivity fromSplash = Robolectric.buildActivity(CheckInternetActivity.class, lastState("splash")).setup().get();
        // The network is on by default, so the click restarts the splash and finishes this screen.
        fromSplash.findViewById(R.id.internet_btn).performClick();
        assertEquals(SplashActivity.class.getName(), target(nextStarted()));
        assertTrue(fromSplash.isFinishing());

        CheckInternetActivity fromWeb = Robolectric.buildActivity(CheckInternetActivity.class, lastState("web_view")).setup().get();
        fromWeb.findViewById(R.id.internet_btn).performClick();
        // Started from "web_view", the retry reopens WebViewActivity instead.
        assertEquals(WebViewActivity.class.getName(), target(nextStarted()));

        offline();
        CheckInternetActivity offline = Robolectric.buildActivity(CheckInternetActivity.class, lastState("splash")).setup().get();
        Button button = offline.findViewById(R.id.internet_btn);
        button.performClick();
        // While offline, the click shows the progress bar in place of the button.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.internet_btn_progressbar).getVisibility());
        // After one second of looper time the button is back, and the screen stays open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(offline.isFinishing());
        // Pressing back here asks the process to exit.
        assertTrue(exits(offline::onBackPressed));
    }

    @Test
    public void webViewShowsTheUrlRefreshesFollowsProgressAndGoesFullScreen() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://given.test/")).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("https://given.test/", shadowOf(webView).getLastLoadedUrl());

        SwipeRefreshLayout swipe = web.findViewById(R.id.swipe);
        int reloads = shadowOf(webView).getReloadInvocations();
        swipe.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its listener, so the private field is read and
        // called to simulate a swipe.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
        // A finished page stops the refresh indicator.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://given.test/");
        assertFalse(swipe.isRefreshing());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        ProgressBar progress = web.findViewById(R.id.web_progressbar);
        // At 40 the bar shows that value and is visible; at 100 it is hidden.
        chrome.onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        FrameLayout container = web.findViewById(R.id.customViewContainer);
        View video = new View(web);
        // Full-screen views go into customViewContainer, which becomes visible; hiding empties it
        // again.
        chrome.onShowCustomView(video, () -> { });
        assertSame(video, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        chrome.onHideCustomView();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void webViewShowsTheStoredAddressAndItsErrorsAndAsksBeforeLeaving() {
        // Stores the address through the same preferences manager, so a WebViewActivity started
        // without a "url" extra loads it.
        new SharedPreferencesManager(RuntimeEnvironment.getApplication().getSharedPreferences("PRIVEVIA", Context.MODE_PRIVATE))
                .setWebUrl("https://stored.test/");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        WebViewActivity web = controller.get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("https://stored.test/", shadowOf(webView).getLastLoadedUrl());

        // The error description passed here becomes the snackbar text.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://stored.test/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", snackbarText(webView));

        // When the page can go back, back navigates in the web view instead of opening the dialog.
        shadowOf(webView).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        // When it cannot, back opens the dialog, and its cancel button dismisses it.
        web.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_report);
        dialog.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Opens the dialog again; confirming asks the process to exit and finishes the activity.
        web.onBackPressed();
        assertTrue(exits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_report).performClick()));
        assertTrue(web.isFinishing());
    }

    @Test
    public void webViewWithoutANetworkOpensCheckInternet() throws Exception {
        offline();
        // Offline, the web view opens check-internet with last_state set to "web_view".
        Robolectric.buildActivity(WebViewActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(CheckInternetActivity.class.getName(), target(next));
        assertEquals("web_view", next.getStringExtra("last_state"));
    }
}
