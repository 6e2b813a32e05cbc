package com.bp.mobile.bpme.stationfinderlibrary.autocomplete;

import com.bp.mobile.bpme.stationfinderlibrary.station.region.Country;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

/**
 * Factory to create autocomplete prediction requests.
 */
public class AutocompleteRequestFactory extends AutocompleteBase {

    /**
     * Creates a request restricted to the US.
     * @param query The query to be used for the request.
     * @return A FindAutocompletePredictionsRequest initialized and ready to be used for a search.
     */
    public FindAutocompletePredictionsRequest buildRequest(final String query) {
        // The country filter always comes from Country.US, not the device locale, so predictions
        // are limited to that country whatever the query.
        return FindAutocompletePredictionsRequest.builder()
                .setCountry(Country.US.getCode())
                .setQuery(query)
                .build();
    }
}
