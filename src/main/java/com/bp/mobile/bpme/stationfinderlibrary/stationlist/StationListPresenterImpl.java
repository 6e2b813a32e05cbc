/*
 * Takes the station list from the StationFinderSession singleton and hands it to the view. Taps
 * become StationState events posted on the StationStateBus.
 */
package com.bp.mobile.bpme.stationfinderlibrary.stationlist;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderSession;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.events.StationState;
import com.bp.mobile.bpme.stationfinderlibrary.events.StationStateBus;

import java.util.List;

public class StationListPresenterImpl extends BasePresenter<StationListView> implements StationListPresenter {

	StationListView view;

	public StationListPresenterImpl(StationListView view) {
		this.view = view;
	}

	@Override
	public void loadStations() {
		List<Station> stations = StationFinderSession.getInstance().getStations();
		view.showStations(stations);
	}

	@Override
	public void onStationClick(Station station) {
		// Differs from the favourite event only in its second flag, and only a station tap also
		// closes the list.
		StationStateBus.getInstance().getStates().post(new StationState(station, false, false, true));
		view.dismiss();
	}

	@Override
	public void onFavouriteClick(Station station) {
		StationStateBus.getInstance().getStates().post(new StationState(station, false, true, true));
	}

	@Override
	public void onViewResumed() {
		view.setupToolbar();
	}
}
