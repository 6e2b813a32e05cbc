// Stand-in for the Places SDK's FindAutocompletePredictionsRequest (not served).
package com.google.android.libraries.places.api.net;

public final class FindAutocompletePredictionsRequest {
    final String country;
    final String query;

    private FindAutocompletePredictionsRequest(String country, String query) {
        this.country = country;
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String country;
        private String query;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(country, query);
        }
    }
}
