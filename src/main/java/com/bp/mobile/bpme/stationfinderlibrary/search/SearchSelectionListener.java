package com.bp.mobile.bpme.stationfinderlibrary.search;

import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

/**
 * Receives the place picked in SearchFragment after the search screen has been popped.
 */
public interface SearchSelectionListener {
	/**
	 * Notify the listener that a place was selected
	 * @param place The selected place
	 */
	void onStationSelected(PlaceInfo place);
}
