/*
 * Backs place search with the Google Places SDK and keeps a short list of recently chosen places
 * in preferences. searchStations sets up a PlacesClient on first need and passes it with the query
 * to PlacesSearchService, whose PublishSubject emits PlaceInfo results. Recent searches are kept
 * as one JSON string of a PlaceResultsHolder under RECENT_SEARCHES_KEY. saveRecentSearch reads
 * that string, reorders the list and writes it back, and getRecentSearches reads the same string.
 */
package com.bp.mobile.bpme.stationfinderlibrary.search;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.stationfinderlibrary.PlacesSearchService;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;
import com.bp.mobile.bpme.stationfinderlibrary.results.PlaceResultsHolder;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.subjects.PublishSubject;

public class PlacesSearchDataSource implements SearchDataSource {

	private PlacesClient placesClient;

	private PlacesClient getPlacesClient(Context context) {
		// Creates the client when the SDK is not yet initialised or this instance has no cached
		// client; otherwise the cached one is reused.
		if (!Places.isInitialized() || placesClient == null) {
			// Define a variable to hold the Places API key.
			String apiKey = "YOUR_PLACES_API_KEY";

			// Initialize the SDK
			Places.initialize(context, apiKey);

			// Create a new Places client instance
			placesClient = Places.createClient(context);
		}
		return placesClient;
	}

	@Override
	public PublishSubject<PlaceInfo> searchStations(Context context, String query) {
		return PlacesSearchService.getInstance().search(query, getPlacesClient(context));
	}

	@Override
	public void saveRecentSearch(Context context, PlaceInfo newPlace) {

		Gson gson = new Gson();
		// When the stored string yields no holder, the list starts empty.
		PlaceResultsHolder recentSearches = gson.fromJson(PreferenceHelper.getString(context, PreferenceHelper.RECENT_SEARCHES_KEY), PlaceResultsHolder.class);
		ArrayList<PlaceInfo> recentSearchesList = new ArrayList<>();
		if (recentSearches != null) recentSearchesList.addAll(recentSearches.getPlaces());

		// Duplicates are found by PlaceInfo equality, and a repeat is moved to the front rather
		// than added twice; e.g. saving B onto [A, B, C] gives [B, A, C].
		if (!recentSearchesList.contains(newPlace)) {
			recentSearchesList.add(0, newPlace);
		} else {
			recentSearchesList.remove(newPlace);
			recentSearchesList.add(0, newPlace);
		}

		int maxSize = 5;
		// Each call adds at most one place, so dropping only the last entry keeps the cap of five;
		// e.g. saving F onto [A, B, C, D, E] gives [F, A, B, C, D].
		if (recentSearchesList.size() > maxSize)
			recentSearchesList.remove(recentSearchesList.size() - 1);

		PlaceResultsHolder holder = new PlaceResultsHolder();
		holder.setPlaces(recentSearchesList);
		String recentSearchesString = gson.toJson(holder);
		PreferenceHelper.putString(context, PreferenceHelper.RECENT_SEARCHES_KEY, recentSearchesString);
	}

	@Override
	public ArrayList<PlaceInfo> getRecentSearches(Context context) {
		Gson gson = new Gson();
		ArrayList<PlaceInfo> recentSearchesList = new ArrayList<>();
		PlaceResultsHolder recentSearches = gson.fromJson(PreferenceHelper.getString(context, PreferenceHelper.RECENT_SEARCHES_KEY), PlaceResultsHolder.class);
		if (recentSearches != null && recentSearches.getPlaces() != null) recentSearchesList.addAll(recentSearches.getPlaces());
		return recentSearchesList;
	}
}
