/*
 * Walks the app's screens under Robolectric from SplashActivity: each screen is set up, and the
 * intent nextStarted() gives builds the next, as the class target() names, until a screen's
 * R.id.webView is a WebView, whose last loaded URL is printed after the main looper is idled.
 */
package com.privevia.app.enduser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.startup.InitializationProvider;

import backend.BackendServer;

import com.privevia.app.enduser.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, its host here, against the backend stand-in, and prints the
 * screens it passes through and the address the web view shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class); // the host's part: the manifest's provider
        android.app.Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // findViewById gives null on a layout without that id, and null is no WebView, so the loop
        // goes on.
        while (!(screen.findViewById(R.id.webView) instanceof WebView)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            Intent next = nextStarted();
            screen = Robolectric.buildActivity(Class.forName(target(next)).asSubclass(android.app.Activity.class), next).setup().get();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        // Runs the main looper's pending tasks first.
        ShadowLooper.idleMainLooper();
        System.out.println("web view shows: " + shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
