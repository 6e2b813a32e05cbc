package com.bp.mobile.bpme.commonlibrary.location;

import android.location.Location;

public interface LocationListener {
    /**
     * Called when the location has changed.
     *
     * @param location The new location that was retrieved.
     */
    void onLocationChanged(Location location);
}
