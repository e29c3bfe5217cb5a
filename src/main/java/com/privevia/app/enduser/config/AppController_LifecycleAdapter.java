/*
 * Dispatches process lifecycle events to AppController's annotated methods through direct calls.
 * callMethods handles two cases: with onAny true it targets onEnterAny, and otherwise the ON_START
 * or ON_STOP handler. When a MethodCallsLogger is passed, a method runs only if approveCall allows
 * it, and with a null logger every matching call goes straight through.
 */
package com.privevia.app.enduser.config;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppController_LifecycleAdapter implements GeneratedAdapter {

    final AppController mReceiver;

    AppController_LifecycleAdapter(AppController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // This branch returns early, so onEnterAny never runs in the same call as a specific
        // handler.
        if (onAny) {
            if (!hasLogger || logger.approveCall("onEnterAny", 1)) {
                mReceiver.onEnterAny();
            }
            return;
        }

        // Events other than ON_START and ON_STOP fall through with nothing called.
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                mReceiver.onEnterForeground();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                mReceiver.onEnterBackground();
            }
            return;
        }
    }
}
