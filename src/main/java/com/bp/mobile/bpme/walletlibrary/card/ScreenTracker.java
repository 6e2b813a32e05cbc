/*
 * Creates one shared instance on the first getInstance call and returns that same instance on
 * every later call; the private constructor stops any other from being made.
 */
package com.bp.mobile.bpme.walletlibrary.card;

public class ScreenTracker {
    private static ScreenTracker instance;

    private ScreenTracker() {
    }

    public static ScreenTracker getInstance() {
        if (instance == null) {
            instance = new ScreenTracker();
        }
        return instance;
    }

    public void logScreen(String screenName) {
    }

    public void logEvent(String event) {
    }
}
