/*
 * Separates what the station finder presenter needs from Android and the map: loading resource
 * data into the shared session, starting location updates for a listener, and converting between
 * Location, LatLng and visible map bounds.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface MapDataProvider {

    void loadAllKeys();

    void loadAllProducts();

    void loadExcludedProducts();

    void loadStaticProducts();

    Location toLocation(LatLng position);

    LatLng toLatLng(Location location);

    LatLngBounds getVisibleBounds(GoogleMap map);

    void startLocationUpdates(LocationListener subscriber, LocationRequest request);
}
