// Stand-in for the Places SDK's FetchPlaceResponse (not served).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private Place place;

    public Place getPlace() {
        return place;
    }
}
