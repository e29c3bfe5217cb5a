/*
 * Startup screen. onCreate injects dependencies, binds the layout and checks the network. When
 * online, it sets Batch push manual display from the stored notification preference, writes a
 * default web URL, requests the configs and observes the result. A config result stores the
 * returned website and opens WebViewActivity three seconds later, and an error opens
 * CheckInternetActivity at once. When offline, it opens CheckInternetActivity after three seconds,
 * tagged with the splash state so that a successful retry comes back here.
 */
package com.privevia.app.enduser.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.batch.android.Batch;
import com.privevia.app.enduser.R;
import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.data.model.ConfigApiResult;
import com.privevia.app.enduser.data.model.enums.CheckInternetLastState;
import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;
import com.privevia.app.enduser.helper.ActivityNavigationHelper;
import com.privevia.app.enduser.helper.CheckInternet;
import com.privevia.app.enduser.helper.ShowSnackBar;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.vm.AddUserDeviceViewModel;
import com.privevia.app.enduser.vm.GetConfigsViewModel;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    @BindView(R.id.splash_root_layout)
    ConstraintLayout splashRootLayout;

    @Inject
    GetConfigsViewModel getConfigsViewModel;

    /**
     * This field hides BaseActivity's field of the same name, and the injector fills both.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    AddUserDeviceViewModel addUserDeviceViewModel;

    ApiSuccessEnum apiSuccessEnumExpert, apiSuccessEnumConfigs;
    ShowSnackBar showSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws, so the window
        // is configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppController appController = (AppController) getApplication();
        // Fills the @Inject fields. The network branch below reads them, so this call must stay
        // ahead of it.
        appController.getAppComponent().inject(this);
        setContentView(R.layout.activity_splash);


        ButterKnife.bind(this);

        if (new CheckInternet(SplashActivity.this).isNetworkAvailable()) {

            showSnackBar = new ShowSnackBar(SplashActivity.this,
                    "\u062e\u0637\u0627\u06cc \u0646\u0627\u0634\u0646\u0627\u062e\u062a\u0647 \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a");

            if (sharedPreferencesManager != null) {
                // Manual display is set only when a stored preference exists and is false. For
                // example, getSendNotification() returning false gives true, while null or true
                // gives false.
                if (sharedPreferencesManager.getSendNotification() != null && !sharedPreferencesManager.getSendNotification()) {
                    Batch.Push.setManualDisplay(true);
                    Log.i("Test", "setManualDisplay(true)");
                } else {
                    Batch.Push.setManualDisplay(false);
                    Log.i("Test", "setManualDisplay(false)");
                }
            } else {
                // With no preferences manager at all, manual display is turned on.
                Batch.Push.setManualDisplay(true);
                Log.i("Test", "setManualDisplay(false)");
            }

            if (sharedPreferencesManager != null) {
                // A fallback URL is stored before the config request, so a URL exists even if the
                // request fails. A config result overwrites it.
                sharedPreferencesManager.setWebUrl("https://www.webapp.example");
            }else {
                Log.i("Test", "nullllll");
            }

            // The request starts before the observers below are attached, and those observers are
            // tied to this activity's lifecycle.
            getConfigsViewModel.getConfigs();
            attachGetConfigsVM();

        } else {
            // Offline at launch: wait three seconds, then hand over to the retry screen.
            startTimerToCallCheckInternet();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    private void startTimerToCallWebView() {
        // Each call creates its own Timer thread. The task runs on that thread after 3000 ms, not
        // on the main thread.
        Timer timer = new Timer();

        //Set the schedule function
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityNavigationHelper.navigateToActivity(SplashActivity.this, WebViewActivity.class, true);
                timer.cancel(); // one-shot: the timer's thread ends after this task
            }
        }, 3000L);

    }

    private void startTimerToCallCheckInternet() {
        Timer timer = new Timer();

        //Set the schedule function
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The "last_state" extra makes CheckInternetActivity return to this splash screen
                // once the network is back.
                ActivityNavigationHelper.navigateToActivityWithData(SplashActivity.this,
                        CheckInternetActivity.class, true, "last_state", CheckInternetLastState.SPLASH.getString() );
                timer.cancel(); // one-shot: the timer's thread ends after this task
            }
        }, 3000L);
    }

    public enum ApiSuccessEnum {
        GET_CONFIGS, GET_EXPERT_CONFIGURATION
    }

    private void attachGetConfigsVM() {

        // Each delivered config result overwrites the stored web URL and schedules another delayed
        // WebViewActivity launch.
        getConfigsViewModel.getConfigsLiveData().observe(this, new Observer<ConfigApiResult>() {
            @Override
            public void onChanged(ConfigApiResult configApiResult) {
                Log.i("Test", "configApiResult : " + configApiResult.toString());
                sharedPreferencesManager.setWebUrl(configApiResult.getWebsite());
                Log.i("TestUrl", "weburl : " + configApiResult.getWebsite());

                startTimerToCallWebView();
            }
        });

        getConfigsViewModel.getConfigsErrorLiveData().observe(this, new Observer<ApiResource>() {
            @Override
            public void onChanged(ApiResource error) {

                Log.i(TAG, "error getConfigs");

                Log.i(TAG, "error getConfigs msg " + " : " + error.message.toString());

                Log.d("Intercept", "Request is not successful after 3 times ");

                // Every listed status breaks without action, and only an unlisted one logs. All of
                // them then reach the navigation below.
                switch (error.status) {
                    case NOT_FOUND:
                        break;

                    case BAD_REQUEST:
                        break;

                    case UNAUTHENTICATED:
                        break;

                    case FORBIDDEN:
                        break;

                    case UN_PROCESSABLE:
                        break;

                    case SERVER_ERROR:
                        break;

                    case NETWORK_ERROR:
                        break;

                    case TIMEOUT_ERROR:
                        break;

                    case UNEXPECTED_ERROR:
                        break;

                    default:
                        Log.i("Test", "default error");
                        break;
                }

                // Unlike the offline path at startup, an error navigates immediately, with no
                // three-second wait.
                ActivityNavigationHelper.navigateToActivityWithData(SplashActivity.this,
                        CheckInternetActivity.class, true, "last_state", CheckInternetLastState.SPLASH.getString() );

            }
        });

        getConfigsViewModel.getConfigsLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // isLoading is unboxed here, so a null value would throw.
                if (isLoading) {
                    Log.e(TAG, " getConfigs onChanged: loading");
                } else {
                    Log.e(TAG, "getConfigs onChanged: not loading");
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the splash screen ends the app instead of returning to an earlier screen.
        exitApplication();
    }

    public void exitApplication(){
        finish();
        finishAffinity();
        System.exit(0);
    }

}
