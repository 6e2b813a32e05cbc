// Stand-in for the LaunchDarkly Android 2.x client (not served). No flag service: each flag is
// answered from the system property "flag.<key>" that the run sets (Host, a test), else the
// caller's default.
package com.launchdarkly.android;

import android.app.Application;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class LDClient {

    private static LDClient instance;
    private final List<LDAllFlagsListener> listeners = new ArrayList<>();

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

    /** The new user's flags are in at once; the all-flags listeners hear of it on the main thread. */
    public Future<Void> identify(LDUser user) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LDAllFlagsListener listener : new ArrayList<>(listeners)) {
                listener.onChange(new ArrayList<>());
            }
        });
        return CompletableFuture.completedFuture(null);
    }

    public void registerAllFlagsListener(LDAllFlagsListener listener) {
        listeners.add(listener);
    }

    public void unregisterAllFlagsListener(LDAllFlagsListener listener) {
        listeners.remove(listener);
    }
}
