/*
 * Application subclass that sets up process-wide services once, when the app process starts.
 * onCreate stores the instance and starts AdTrace, with activity callbacks that forward resume and
 * pause to it. It also subscribes the app to process lifecycle events, builds the Dagger
 * AppComponent returned by getAppComponent, overrides default typefaces and installs a Batch
 * notification interceptor. The interceptor makes each notification it builds dismissable and logs
 * the id Batch chooses, while the process lifecycle handlers only log.
 */
package com.privevia.app.enduser.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.lorredex.push.AdpPushClient;
import com.batch.android.Batch;
import com.batch.android.BatchNotificationInterceptor;
import com.privevia.app.enduser.di.component.AppComponent;
import com.privevia.app.enduser.di.component.DaggerAppComponent;
import com.privevia.app.enduser.di.module.AppModule;
import com.privevia.app.enduser.di.module.NetModule;
import com.privevia.app.enduser.helper.FontsOverride;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;
import io.adtrace.sdk.LogLevel;
import io.adtrace.sdk.OnDeviceIdsRead;

public class AppController extends MultiDexApplication
        implements LifecycleObserver
{
    public static final String TAG = AppController.class
            .getSimpleName();

    private static AppController mInstance;
    private AppComponent appComponent;

    AdpPushClient chabok;
    private static boolean appIsForeground = false;
    /**
     * Hooks that Batch calls while it builds a push notification, once the interceptor is
     * registered in onCreate.
     */
    public class NotificationInterceptor extends BatchNotificationInterceptor {

        @Override
        public NotificationCompat.Builder getPushNotificationCompatBuilder(
                Context context, NotificationCompat.Builder builder, Bundle data, int notificationID) {

            // Clearing the ongoing flag lets the user swipe the notification away, whatever the
            // incoming builder had set.
            builder.setOngoing(false);
            return builder;
        }

        /**
         * Interceptor method called to get the id of a push notification.
         *
         * @param context The Android Context used
         * @param notificationID The notification's id
         * @param pushData The push data bundle
         * @return The notification id that will be used to display the notification to user
         */
        @Override
        public int getPushNotificationId(
                Context context,
                int notificationID,
                Bundle pushData) {

            // Keeps the id that Batch's default logic chooses and only logs it, so the id of the
            // displayed notification is unchanged.
            int id = super.getPushNotificationId(context, notificationID, pushData);
            Log.i("batch","getPushNotificationId: "+id);
            return id;
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on older Android versions before any setup code touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {  //this method called just one time when application is running
        super.onCreate();
        // Set first, so the static instance is available before the rest of the setup runs.
        mInstance = this;
        String appToken = "YOUR_APP_TOKEN";
        String environment = "production";
        AdTraceConfig config = new AdTraceConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setAppSecret(0,0,0,0,0); // replace secretId, info1, info2, info3, info4 with your secret parameters
        // AdTrace starts with this config, and the callbacks registered next give it resume and
        // pause signals from every activity.
        AdTrace.onCreate(config);
        registerActivityLifecycleCallbacks(new AdTraceLifecycleCallbacks());

        // Reads the advertising id and logs it through a callback, together with the AdTrace
        // device id.
        AdTrace.getGoogleAdId(this, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String s) {
                Log.i("adtrace",s+" "+ AdTrace.getAdid());
            }
        });

        // Subscribes this object to process-level lifecycle events. They reach the annotated
        // methods below through AppController_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The dependency graph exists only after this point, so getAppComponent returns null if it
        // is called before onCreate.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule("https://api.backend.example/")) //api base url
                .build();

        //fonts and font sizes
        FontsOverride.setDefaultFont(this, "DEFAULT","iran_sans_mobile.ttf");
        // Each call maps a typeface name to a font asset. They run in onCreate, before any
        // activity inflates views.
        FontsOverride.setDefaultFont(this, "Black","iran_sans_black.ttf");
        FontsOverride.setDefaultFont(this, "Light","iran_sans_mobile_light.ttf");
        FontsOverride.setDefaultFont(this, "Medium","iran_sans_mobile_medium.ttf");
        FontsOverride.setDefaultFont(this, "UltraLight","iran_sans_mobile_ultralight.ttf");
        FontsOverride.setDefaultFont(this, "Bold","iran_sans_mobile_bold.ttf");

        // Registers the interceptor with Batch, so notifications built later go through its hooks.
        Batch.Push.setNotificationInterceptor(new NotificationInterceptor());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }




    /**
     * Runs when the process moves to the started state, and only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Log.d("AppController", "Foreground");
    }

    /**
     * Runs when the process leaves the started state after its activities stop, and only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Log.d("AppController", "ON_STOP");
    }

    /**
     * Runs for each process lifecycle event, in addition to the specific handlers above.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onEnterAny() {
        Log.d("AppController", "any");
    }

    /**
     * Forwards activity resume and pause to AdTrace so it can track sessions. The other callbacks
     * do nothing.
     */
    private static final class AdTraceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {
            AdTrace.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AdTrace.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
