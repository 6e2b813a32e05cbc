// Stand-in for Play services' ProviderInstaller: there are no Play services under Robolectric (the
// served library reports them missing and puts its install dialog over every screen); the JVM's own
// security provider is used, so the install reports success.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;

public class ProviderInstaller {

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        listener.onProviderInstalled();
    }
}
