/*
 * Immutable bundle another screen posts to the map through StationScreenStore: the chosen station
 * and three flags, for filters, list and map.
 */
package com.bp.mobile.bpme.stationfinderlibrary.state;

import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

/**
 * A station another screen sends to the map, with what the map should do with it.
 */
public class StationScreenArgs {
    private final Station station;
    private final boolean showFilters;
    private final boolean showList;
    private final boolean showMap;

    /**
     * Parameter order is filters, list, map. StationState takes list, map, filters and reorders
     * them when it calls this.
     */
    public StationScreenArgs(Station station, boolean showFilters, boolean showList, boolean showMap) {
        this.station = station;
        this.showFilters = showFilters;
        this.showList = showList;
        this.showMap = showMap;
    }

    public Station getStation() {
        return station;
    }

    public boolean getShowFilters() {
        return showFilters;
    }

    public boolean getShowList() {
        return showList;
    }

    public boolean getShowMap() {
        return showMap;
    }
}
