/*
 * Logs a push registration delivered by broadcast: onReceive reads the provider name and
 * registration id extras from the intent and writes both to the info log, storing nothing.
 */
package com.privevia.app.enduser.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyTokenReceiver extends BroadcastReceiver {

    public MyTokenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

            final String providerName = intent.getStringExtra("provider_name");
            // An absent extra comes back as null, and the log then prints "null".
            final String registrationId = intent.getStringExtra("registration_id");

        Log.i("MyTokenReceiver", "Got registration (from provider " + providerName + "): " + registrationId);
    }
}
