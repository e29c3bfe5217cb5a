package com.privevia.app.enduser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;

import androidx.startup.InitializationProvider;

import backend.BackendServer;

import com.batch.android.Batch;
import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.view.activity.CheckInternetActivity;
import com.privevia.app.enduser.view.activity.SplashActivity;
import com.privevia.app.enduser.view.activity.WebViewActivity;

import io.adtrace.sdk.AdTrace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(0, "https://site.test/home");
        System.setProperty("privevia.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void splashLoadsConfigsAndOpensWebView() throws Exception {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertTrue(Batch.Push.notificationInterceptor instanceof AppController.NotificationInterceptor);
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        long deadline = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://site.test/home", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
