/*
 * Contract driven by LocationTracker.LocationRequester: attach gets the application context,
 * requestUpdates gets a listener, request and cache flag, and stopTracking calls stop.
 */
package com.bp.mobile.bpme.commonlibrary.location;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;

public interface LocationProvider {
    void requestUpdates(final LocationListener listener, final LocationRequest request, final boolean flushCache);

    void stop();

    void attach(final Context context);
}
