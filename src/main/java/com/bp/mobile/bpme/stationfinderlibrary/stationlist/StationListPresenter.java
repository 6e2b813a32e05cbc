/*
 * Presenter contract for the station list: loading stations, handling row and star taps, and the
 * resume hook.
 */
package com.bp.mobile.bpme.stationfinderlibrary.stationlist;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

public interface StationListPresenter extends Presenter {

	void loadStations();

	void onStationClick(Station station);

	void onFavouriteClick(Station station);

	void onViewResumed();
}
