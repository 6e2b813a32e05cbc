package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * The filter presenter's name for the station finder session, which holds the filter params.
 */
public final class StationFinderConfig {
    public static StationFinderSession getInstance() {
        return StationFinderSession.getInstance();
    }
}
