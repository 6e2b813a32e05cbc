// Stand-in for the Places SDK's FindAutocompletePredictionsResponse (not served).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private List<AutocompletePrediction> predictions = new ArrayList<>();

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
