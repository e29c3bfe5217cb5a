/*
 * Checks what starting the application sets up: AppController's component, the AdTrace and Batch
 * settings, the default and named typefaces, and the lifecycle callbacks seen through AdTrace
 * counters and log lines. It also covers the splash-to-web-view path, the token receiver's
 * manifest registration and the notification interceptor. Robolectric creates AppController before
 * each test, so the assertions read state it has already set.
 */
package com.privevia.app.enduser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.app.NotificationCompat;
import androidx.startup.InitializationProvider;

import com.batch.android.Batch;
import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.view.activity.SplashActivity;
import com.privevia.app.enduser.view.activity.WebViewActivity;

import io.adtrace.sdk.AdTrace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    private static String log(String tag) {
        // Joins in order every message logged under the tag, separated by commas.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining(","));
    }

    @Test
    public void appControllerSetsUpSdksLifecycleComponentFontsAndInterceptor() throws Exception {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertEquals("YOUR_APP_TOKEN", AdTrace.config.appToken);
        assertTrue(Batch.Push.notificationInterceptor instanceof AppController.NotificationInterceptor);
        assertEquals("iran_sans_mobile.ttf", shadowOf(Typeface.DEFAULT).getFontDescription().getFamilyName());
        // The named typefaces are read from Typeface's private static sSystemFontMap through
        // reflection.
        Field systemFontMap = Typeface.class.getDeclaredField("sSystemFontMap");
        systemFontMap.setAccessible(true);
        Map<?, ?> fonts = (Map<?, ?>) systemFontMap.get(null);
        String[] names = {"Black", "Light", "Medium", "UltraLight", "Bold"};
        String[] assets = {"iran_sans_black.ttf", "iran_sans_mobile_light.ttf", "iran_sans_mobile_medium.ttf",
                "iran_sans_mobile_ultralight.ttf", "iran_sans_mobile_bold.ttf"};
        // Pairs names[i] with assets[i]; for example, "Light" must come from
        // iran_sans_mobile_light.ttf.
        for (int i = 0; i < names.length; i++) {
            assertEquals(assets[i], shadowOf((Typeface) fonts.get(names[i])).getFontDescription().getFamilyName());
        }

        // Runs the androidx.startup initializers, which process lifecycle events depend on before
        // they reach observers.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The counters are read first so the checks below are relative to them, whatever earlier
        // tests did.
        int resumed = AdTrace.resumed;
        int paused = AdTrace.paused;
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().stop();
        // The process-level stop is dispatched after a delay, so two seconds of looper time let it
        // through.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(resumed + 1, AdTrace.resumed);
        assertEquals(paused + 1, AdTrace.paused);
        String lifecycle = log("AppController");
        // The joined log must begin with "any", and "Foreground" must appear before "ON_STOP".
        assertTrue(lifecycle, lifecycle.startsWith("any") && lifecycle.indexOf("Foreground") < lifecycle.indexOf("ON_STOP"));
    }

    @Test
    public void splashLoadsConfigsAndOpensTheWebViewOnTheBackendsWebsite() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Here manualDisplay is true; ScreensTest shows it false when SEND_NOTIFICATION is set.
        assertTrue(Batch.Push.manualDisplay);
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), target(next));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://site.test/home", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void tokenReceiverIsDeclaredForTheRegistrationBroadcast() {
        // Sent as a plain broadcast with no receiver registered at runtime, so only a receiver
        // declared in the manifest can log it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.batch.android.intent.action.push.REGISTRATION")
                .putExtra("provider_name", "FCM").putExtra("registration_id", "reg-1"));
        ShadowLooper.idleMainLooper();
        assertEquals("Got registration (from provider FCM): reg-1", log("MyTokenReceiver"));
    }

    @Test
    public void notificationInterceptorMakesNotificationsNonOngoingAndKeepsTheirId() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "push").setOngoing(true);
        Notification notification = Batch.Push.notificationInterceptor
                .getPushNotificationCompatBuilder(app, builder, new Bundle(), 7).build();
        // FLAG_ONGOING_EVENT ends up cleared even though the incoming builder set it.
        assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
        // The id passed in, 7, is returned unchanged.
        assertEquals(7, Batch.Push.notificationInterceptor.getPushNotificationId(app, 7, new Bundle()));
    }
}
