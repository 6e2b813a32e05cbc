/*
 * Mutable holder for one list of places that stores and returns the same list reference, with no
 * copy or null check.
 */
package com.bp.mobile.bpme.stationfinderlibrary.results;

import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

import java.util.ArrayList;

/**
 * Holder for place results.
 */
public class PlaceResultsHolder {
    ArrayList<PlaceInfo> places;

    public ArrayList<PlaceInfo> getPlaces() {
        return places;
    }

    public void setPlaces(ArrayList<PlaceInfo> places) {
        this.places = places;
    }
}
