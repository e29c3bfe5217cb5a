/*
 * Answers whether the device currently has a connected network, using the Context's
 * ConnectivityManager.
 */
package com.privevia.app.enduser.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    Context context;

    public CheckInternet(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no default network, which counts as offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
