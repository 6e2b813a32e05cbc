/*
 * Screen contract the station list presenter drives: toolbar setup, leaving the screen and showing
 * stations.
 */
package com.bp.mobile.bpme.stationfinderlibrary.stationlist;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

import java.util.List;

public interface StationListView extends MvpView {
	void setupToolbar();

	void dismiss();

	void showStations(List<Station> stations);
}
