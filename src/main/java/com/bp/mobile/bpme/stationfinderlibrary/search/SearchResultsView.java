/*
 * Callbacks through which the search presenter drives its screen's suggestion list, toolbar and
 * error message.
 */
package com.bp.mobile.bpme.stationfinderlibrary.search;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

public interface SearchResultsView extends MvpView {

	void showSuggestion(PlaceInfo place);

	void setupToolbar();

	void clearResults();

	/**
	 * Displays a generic error message
	 */
	void showError();
}
