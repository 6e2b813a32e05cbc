// Stand-in for the LaunchDarkly Android 2.x client (not served). No flag service: each flag is
// answered from the system property "flag.<key>" that the run sets (Host, a test), else the
// caller's default.
package com.launchdarkly.android;

import android.app.Application;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class LDClient {

    private static LDClient instance;

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        instance = new LDClient();
        return instance;
    }

    /** Throws until init has run, as the client does when it is not ready. */
    public static LDClient get() throws LaunchDarklyException {
        if (instance == null) throw new LaunchDarklyException("LDClient is not initialized");
        return instance;
    }

    public Boolean boolVariation(String flagKey, Boolean fallback) {
        String value = System.getProperty("flag." + flagKey);
        return value != null ? Boolean.valueOf(value) : fallback;
    }

    public String stringVariation(String flagKey, String fallback) {
        return System.getProperty("flag." + flagKey, fallback);
    }

    public Future<Void> identify(LDUser user) {
        return CompletableFuture.completedFuture(null);
    }

    public void registerAllFlagsListener(LDAllFlagsListener listener) {
    }

    public void unregisterAllFlagsListener(LDAllFlagsListener listener) {
    }
}
