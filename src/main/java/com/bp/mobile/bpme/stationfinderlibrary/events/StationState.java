package com.bp.mobile.bpme.stationfinderlibrary.events;

import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenArgs;

/**
 * The station list's name for the station it sends to the map.
 */
public class StationState extends StationScreenArgs {
    public StationState(Station station, boolean showList, boolean showMap, boolean showFilters) {
        super(station, showFilters, showList, showMap);
    }
}
