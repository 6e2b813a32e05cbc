// Stand-in for LaunchDarkly Android 2.x's exception (not served).
package com.launchdarkly.android;

public class LaunchDarklyException extends Exception {
    public LaunchDarklyException(String message) {
        super(message);
    }
}
