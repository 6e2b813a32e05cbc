package com.bp.mobile.bpme.stationfinderlibrary.search;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Drives the search screen by running queries and keeping the recent-search list.
 */
public interface SearchPresenter extends Presenter {

	/**
	 * Search for the keyword and notify the view of the new places found
	 *
	 * @param keyWord The keyword to use for the search
	 */
	void search(CompositeDisposable disposables, String keyWord);

	/**
	 * Setup the toolbar
	 */
	void setupToolbar();

	/**
	 * Gets the recent searches
	 * @return The list of recent searches
	 */
	ArrayList<PlaceInfo> getRecentSearches();

	/**
	 * Save the entered place to recent searches
	 *
	 * @param newPlace The place to save
	 */
	void saveRecentSearch(PlaceInfo newPlace);

}
