/*
 * Static singleton holding the current filter selections map, created lazily on the first
 * getInstance call. The map is null until setSelections runs, and the getter hands out the stored
 * map itself, so callers change it in place.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites2;

import java.util.Map;

public class FilterState {

    private static FilterState instance;
    private Map<String, Boolean> selections;

    private FilterState() {
    }

    public static FilterState getInstance() {
        if (instance == null) {
            instance = new FilterState();
        }
        return instance;
    }

    public Map<String, Boolean> getSelections() {
        return selections;
    }

    public void setSelections(Map<String, Boolean> s) {
        selections = s;
    }
}
