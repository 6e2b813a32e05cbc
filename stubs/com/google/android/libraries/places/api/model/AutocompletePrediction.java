// Stand-in for the Places SDK's AutocompletePrediction (not served): the id of a place found.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
    private String placeId;

    public String getPlaceId() {
        return placeId;
    }
}
