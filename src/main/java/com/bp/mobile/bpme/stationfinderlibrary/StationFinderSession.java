/*
 * Holds station finder state for the life of the process in one instance: the last stations found,
 * the filter and sort key-to-description maps, the facility and product key lists, and whether
 * filters are applied. Fields stay null, or false for the flag, until a setter runs. Getters
 * return the stored references as they are, so a caller that changes a returned list or map
 * changes the session's own.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

import java.util.List;
import java.util.Map;

/**
 * What the station finder keeps while the app runs: the last stations found, and the filter
 * keys with their descriptions loaded from resources (facilities as filter params, products as
 * sort params, excluded and static products).
 */
public class StationFinderSession {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final StationFinderSession instance = new StationFinderSession();

    private List<Station> stations;
    private Map<String, String> filterParams;
    private Map<String, String> sortParams;
    private List<String> facilityFilters;
    private List<String> productFilters;
    /**
     * Starts false until setFiltersApplied is called.
     */
    private boolean filtersApplied;

    public static StationFinderSession getInstance() {
        return instance;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    /**
     * Null until setFilterParams is called, so readers must handle a missing map.
     */
    public Map<String, String> getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(Map<String, String> filterParams) {
        this.filterParams = filterParams;
    }

    public Map<String, String> getSortParams() {
        return sortParams;
    }

    public void setSortParams(Map<String, String> sortParams) {
        this.sortParams = sortParams;
    }

    public List<String> getFacilityFilters() {
        return facilityFilters;
    }

    public void setFacilityFilters(List<String> facilityFilters) {
        this.facilityFilters = facilityFilters;
    }

    public List<String> getProductFilters() {
        return productFilters;
    }

    public void setProductFilters(List<String> productFilters) {
        this.productFilters = productFilters;
    }

    public boolean isFiltersApplied() {
        return filtersApplied;
    }

    public void setFiltersApplied(boolean filtersApplied) {
        this.filtersApplied = filtersApplied;
    }
}
