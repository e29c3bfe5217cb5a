/*
 * Screen shown when there is no connection. onCreate binds the views, shows the retry button and
 * keeps the "last_state" extra. A tap checks the network and, when it is up, replaces this screen
 * with the splash screen or the web view, depending on that stored state. The button is swapped
 * for a progress bar during the check and restored one second later, whether or not navigation
 * happened. Back closes the whole app.
 */
package com.privevia.app.enduser.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.app.enduser.R;
import com.privevia.app.enduser.data.model.enums.CheckInternetLastState;
import com.privevia.app.enduser.helper.ActivityNavigationHelper;
import com.privevia.app.enduser.helper.CheckInternet;

public class CheckInternetActivity extends BaseActivity {
    private static final String TAG = "CheckInternetActivity";

    @BindView(R.id.internet_btn_progressbar)
    ProgressBar internetBtnProgressbar;
    @BindView(R.id.internet_btn_shadow)
    RelativeLayout internetBtnShadow;
    @BindView(R.id.internet_btn)
    Button internetBtn;

    /**
     * Names the screen that opened this one, taken from the "last_state" extra and compared
     * case-insensitively against CheckInternetLastState.SPLASH's string.
     */
    String lastState;

    @OnClick(R.id.internet_btn)
    public void internetBtn() {
        this.internetBtnProgressbar.setVisibility(View.VISIBLE);
        this.internetBtn.setVisibility(View.INVISIBLE);

        if (new CheckInternet(CheckInternetActivity.this).isNetworkAvailable()) {

            if (lastState.equalsIgnoreCase( CheckInternetLastState.SPLASH.getString() )) {
                ActivityNavigationHelper.navigateToActivity(this, SplashActivity.class, true);
            } else {
                ActivityNavigationHelper.navigateToActivity(this, WebViewActivity.class, true);
            }

        }

        // The Handler uses the main looper because the click runs on the main thread, so after
        // 1000 ms the button comes back even if the network is still down and no navigation
        // happened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                internetBtnProgressbar.setVisibility(View.INVISIBLE);
                internetBtn.setVisibility(View.VISIBLE);
            }
        }, 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_internet);

        ButterKnife.bind(this);

        // Starts in the same state that internetBtn restores after its delay: spinner hidden,
        // button visible.
        this.internetBtnProgressbar.setVisibility(View.INVISIBLE);
        this.internetBtn.setVisibility(View.VISIBLE);

        lastState = getIntent().getStringExtra("last_state");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish and finishAffinity close this task's activities, then System.exit(0) ends the
        // process.
        exitApplication();
    }

    public void exitApplication() {
        finish();
        finishAffinity();
        System.exit(0);
    }

}
