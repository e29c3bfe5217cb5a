package io.adtrace.sdk;

import android.content.Context;

/**
 * Stand-in for the ad-tracking SDK's configuration: it keeps what it is given.
 */
public final class AdTraceConfig {

    public final Context context;
    public final String appToken;
    public final String environment;
    public LogLevel logLevel;

    public AdTraceConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Ignored here; the SDK uses the secret to sign requests.
     */
    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
    }
}
