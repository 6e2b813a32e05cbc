package com.bp.mobile.bpme.stationfinderlibrary.search;

import android.content.Context;

import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

import java.util.ArrayList;

import io.reactivex.subjects.PublishSubject;

/**
 * Source of place suggestions and of the stored list of recent searches.
 */
public interface SearchDataSource {

	/**
	 * SearchPresenterImpl calls this only for queries of three or more characters.
	 */
	PublishSubject<PlaceInfo> searchStations(Context context, String query);

	/**
	 *
	 * @param context The context for retrieving the value
	 * @return The list of the most recently searched places.
	 */
	ArrayList<PlaceInfo> getRecentSearches(Context context);

	/**
	 * Save the entered place to recent searches
	 *
	 * @param context The context for storing the value
	 * @param newPlace The place to save
	 */
	void saveRecentSearch(Context context, PlaceInfo newPlace);
}
