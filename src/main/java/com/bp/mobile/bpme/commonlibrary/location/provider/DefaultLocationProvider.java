package com.bp.mobile.bpme.commonlibrary.location.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.LocationProvider;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.commonlibrary.location.request.Priority;

/**
 * Location updates from the platform's LocationManager: GPS for high priority, the network
 * otherwise, at the request's interval and smallest displacement. With the cache in use, the last
 * known location is handed over first. One listener at a time; stop ends its updates.
 */
public class DefaultLocationProvider implements LocationProvider {

    private LocationManager locationManager;
    private android.location.LocationListener platformListener;

    @Override
    public void attach(final Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestUpdates(final LocationListener listener, final LocationRequest request, final boolean flushCache) {
        stop();
        String provider = request.getPriority() == Priority.HIGH ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (flushCache) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                listener.onLocationChanged(last);
            }
        }
        platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        locationManager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                platformListener, Looper.getMainLooper());
    }

    @Override
    public void stop() {
        if (locationManager != null && platformListener != null) {
            locationManager.removeUpdates(platformListener);
            platformListener = null;
        }
    }
}
