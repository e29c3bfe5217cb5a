/*
 * Static helpers that start a given activity class from the caller with an explicit Intent. They
 * can carry one string extra and can finish the caller afterwards.
 */
package com.privevia.app.enduser.helper;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigationHelper {
    public static void navigateToWebView(String url, Activity activity, Class toActivity) {
        Intent intent = new Intent(activity, toActivity);
        // The target activity has to read the address under the key "url".
        intent.putExtra("url", url);
        activity.startActivity(intent);

    }

    public static void navigateToActivity(Activity activity, Class toActivity, boolean finishCurrent) {
        Intent intent = new Intent(activity, toActivity);
        activity.startActivity(intent);
        // finish() runs only after startActivity, so the next screen is already launched when the
        // caller closes.
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void navigateToActivityWithData(Activity activity, Class toActivity, boolean finishCurrent, String key, String value) {
        Intent intent = new Intent(activity, toActivity);
        intent.putExtra(key, value);
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }

}
