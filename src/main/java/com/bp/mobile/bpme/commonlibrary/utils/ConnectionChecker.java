package com.bp.mobile.bpme.commonlibrary.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks the device's network connection and the location permission the onboarding asks for
 * (request code 11).
 */
public class ConnectionChecker {

    public static final ConnectionChecker instance = new ConnectionChecker();

    private static final int LOCATION_REQUEST_CODE = 11;

    public static ConnectionChecker getInstance() {
        return instance;
    }

    public boolean isConnected(Context context) {
        return ConnectivityUtils.isConnected(context);
    }

    /** The fragment's location permission, asked for when missing (see checkPermission). */
    public boolean isConnected(Fragment fragment) {
        return checkPermission(fragment);
    }

    public boolean isOnline(Context context) {
        return ConnectivityUtils.isConnected(context);
    }

    public boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the location permission is granted; otherwise asks for it and answers false, the
     * grant arriving in the fragment's onRequestPermissionsResult.
     */
    public boolean checkPermission(Fragment fragment) {
        if (hasPermission(fragment.requireContext())) return true;
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        return false;
    }
}
