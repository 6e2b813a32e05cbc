/*
 * Location module contract: request a location, find nearby places for coordinates, open maps, and
 * supply a map Fragment.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface LocationFeature {

    void requestLocation();

    /**
     * Raw Single, so callers must cast the emitted value themselves.
     */
    io.reactivex.Single findNearby(Double latitude, Double longitude);

    void openMap(Context context, String title, String url);

    int getRadius();

    void stopTracking();

    Fragment getFragmentFor(String mapUrl);

    /** Leaves the location feature's screens altogether. */
    void close();
}
