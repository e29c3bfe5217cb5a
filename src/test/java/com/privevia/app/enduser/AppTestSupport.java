/*
 * Starts one backend server per test class and publishes its address in the privevia.baseUrl
 * property before any test creates the app. nextStarted polls for the next started activity and
 * target reads its class name. exits runs an action under a SecurityManager that turns a call to
 * System.exit into an exception.
 */
package com.privevia.app.enduser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

/**
 * The backend stand-in on 127.0.0.1, named to the app by its privevia.baseUrl property before
 * Robolectric creates AppController, and helpers for what the screens start later.
 */
public abstract class AppTestSupport {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server pick a free port; the website can be overridden with the
        // backend.website property.
        backend = new BackendServer(0, System.getProperty("backend.website", "https://site.test/home"));
        System.setProperty("privevia.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Clears the property so later test classes do not see a stopped server's address.
        System.clearProperty("privevia.baseUrl");
        backend.stop();
    }

    /** The next activity started, waited for (the splash starts it from a timer), for 10 s at most. */
    protected static Intent nextStarted() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // or null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            assertTrue("no activity started", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return next;
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * A type of its own, so the catch below takes only trapped exits and not other
     * SecurityExceptions.
     */
    static final class ExitTrapped extends SecurityException {
    }

    /** Runs the action and tells whether it asked the process to exit (the exit itself is refused). */
    @SuppressWarnings("removal")
    protected static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown from inside System.exit, so the process keeps running and the caller sees
                // the exception.
                throw new ExitTrapped();
            }
        });
        try {
            action.run();
            return false;
        } catch (ExitTrapped e) {
            return true;
        } finally {
            // Restored in finally, including when the action throws some other exception, which
            // then propagates.
            System.setSecurityManager(previous);
        }
    }
}
