/*
 * Reads string-array and boolean resources into the shared StationFinderSession singleton, starts
 * location tracking for a listener, and converts between Location, map LatLng and the map's
 * visible bounds. Each loader runs only while its session slot is still null, so the first value
 * stored stays for the rest of the session and callers may run the loaders again. The loaders
 * differ in what they store when resources are empty or mismatched, and that decides whether a
 * later call retries.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import android.content.Context;
import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.LocationTracker;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderArrayIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderBoolIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderSession;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultMapDataProvider implements MapDataProvider {

    private Context context;
    /**
     * Set by startLocationUpdates, which builds a new tracker on each call and replaces this
     * reference.
     */
    private LocationTracker locationTracker;

    public DefaultMapDataProvider(Context context) {
        this.context = context;
    }

    /**
     * Pairs the two arrays by index, e.g. keys [k1, k2] with descriptions [d1, d2] gives {k1=d1,
     * k2=d2}. When the lengths differ the map stays empty but is still stored, so the slot is no
     * longer null and later calls do not reload it.
     */
    @Override
    public void loadAllKeys() {
        // Load all data keys and descriptions from resources
        if (StationFinderSession.getInstance().getFilterParams() == null) {
            Map<String, String> allKeys = new HashMap<>();
            String[] keys = context.getResources().getStringArray(StationFinderArrayIds.all_keys);
            String[] descs = context.getResources().getStringArray(StationFinderArrayIds.all_keys_description);
            if (keys.length == descs.length) {
                for (int i = 0; i < keys.length; i++) {
                    allKeys.put(keys[i], descs[i]);
                }
            }
            StationFinderSession.getInstance().setFilterParams(allKeys);
        }
    }

    /**
     * Pairs keys and descriptions the same way as loadAllKeys, but stores nothing when the lengths
     * differ or the arrays are empty. The sort params then stay null and the next call tries
     * again.
     */
    @Override
    public void loadAllProducts() {
        // Load all product keys and descriptions from resources
        if (StationFinderSession.getInstance().getSortParams() == null) {
            Map<String, String> allKeys = new HashMap<>();
            String[] keys = context.getResources().getStringArray(StationFinderArrayIds.all_products_keys);
            String[] descs = context.getResources().getStringArray(StationFinderArrayIds.all_products_keys_description);
            if (keys.length == descs.length && keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    allKeys.put(keys[i], descs[i]);
                }
                StationFinderSession.getInstance().setSortParams(allKeys);
            }
        }
    }

    /**
     * An empty resource array stores nothing, which leaves the slot null for a retry.
     */
    @Override
    public void loadExcludedProducts() {
        // Load excluded products keys from resources
        if (StationFinderSession.getInstance().getFacilityFilters() == null) {
            List<String> excludedProducts = new ArrayList<>();
            String[] keys = context.getResources().getStringArray(StationFinderArrayIds.excluded_products_keys);
            if (keys.length != 0) {
                Collections.addAll(excludedProducts, keys);
                StationFinderSession.getInstance().setFacilityFilters(excludedProducts);
            }
        }
    }

    @Override
    public void loadStaticProducts() {
        // Load static products keys from resources
        if (StationFinderSession.getInstance().getProductFilters() == null) {
            List<String> products = new ArrayList<>();
            String[] keys = context.getResources().getStringArray(StationFinderArrayIds.static_product_list);
            // Stored as the session's filters-applied flag, which showStations in the presenter
            // reads to put the static product lines before the selected ones.
            boolean applyFirst = context.getResources().getBoolean(StationFinderBoolIds.static_products_first);
            if (keys.length != 0) {
                Collections.addAll(products, keys);
                StationFinderSession.getInstance().setProductFilters(products);
                StationFinderSession.getInstance().setFiltersApplied(applyFirst);
            }
        }
    }

    @Override
    public void startLocationUpdates(LocationListener subscriber, LocationRequest request) {
        // The request is configured on the requester before start, which receives the subscriber.
        locationTracker = new LocationTracker.LocationTrackerBuilder(context).build();
        LocationTracker.LocationRequester locationRequester = locationTracker.newRequest();
        locationRequester.withRequest(request);
        locationRequester.withoutCache();
        locationRequester.start(subscriber);
    }

    @Override
    public Location toLocation(LatLng position) {
        // The provider name is empty and only latitude and longitude are set.
        Location location = new Location("");
        location.setLatitude(position.latitude);
        location.setLongitude(position.longitude);
        return location;
    }

    @Override
    public LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public LatLngBounds getVisibleBounds(GoogleMap map) {
        // The bounds come from the map's current projection, so they match the area on screen at
        // call time.
        return map.getProjection().getVisibleRegion().latLngBounds;
    }
}
