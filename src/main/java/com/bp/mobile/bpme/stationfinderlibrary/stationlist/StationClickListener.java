/*
 * Receives row and favourite-star taps from StationAdapter; StationListFragment passes both on to
 * its presenter.
 */
package com.bp.mobile.bpme.stationfinderlibrary.stationlist;

import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

public interface StationClickListener {

	void onStationClick(Station station);

	void onFavouriteClick(Station station);
}
