/*
 * Lists the stations held in StationFinderSession, closest drive distance first. onCreateView
 * builds the adapter with a DistanceFormatter for the unit_of_measurement string. onViewCreated
 * then asks the presenter to load stations, which come back through showStations into that
 * adapter. Row and star taps go from the adapter through this fragment to the presenter, which may
 * call dismiss. Each resume sets the host toolbar through the presenter.
 */
package com.bp.mobile.bpme.stationfinderlibrary.stationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderDrawables;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderLayouts;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.station.builder.DistanceFormatterConfigBuilder;
import com.bp.mobile.bpme.stationfinderlibrary.station.format.DistanceFormatter;
import com.bp.mobile.bpme.stationfinderlibrary.station.format.DistanceFormatterConfig;
import com.bp.mobile.bpme.stationfinderlibrary.stationlist.adapter.StationAdapter;

import java.util.ArrayList;
import java.util.List;

public class StationListFragment extends BaseFragment<StationListPresenter> implements StationListView, StationClickListener {

	StationAdapter adapter;

	@Override
	public void setupToolbar() {
		SessionManager.getInstance().getHostView().setToolbar(getString(StationFinderStringIds.stationfinder_station_list_title),
				StationFinderDrawables.ic_arrow_back_white_24dp,
				StationFinderDrawables.gradient_background);
	}

	public static StationListFragment newInstance() {

		Bundle args = new Bundle();

		StationListFragment fragment = new StationListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onStationClick(Station station) {
		presenter.onStationClick(station);
	}

	@Override
	public void onFavouriteClick(Station station) {
		presenter.onFavouriteClick(station);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View layout = inflater.inflate(StationFinderLayouts.fragment_station_list, container, false);

		// Distance formatting follows the unit named in the unit_of_measurement resource.
		DistanceFormatterConfig config = new DistanceFormatterConfigBuilder()
				.build(getResources().getString(StationFinderStringIds.unit_of_measurement));
		DistanceFormatter distanceFormatter = new DistanceFormatter(config.getSettings());
		// Starts empty; showStations replaces the list once the presenter loads stations.
		adapter = new StationAdapter(getActivity(), new ArrayList<Station>(0), this, distanceFormatter);

		RecyclerView recyclerView = layout.findViewById(ViewIds.station_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The toolbar is set on every resume, not only on first display, because it belongs to the
		// SessionManager host view rather than this fragment.
		presenter.onViewResumed();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ScreenTracker.INSTANCE.track(getContext(), "SF_StationList");

		// Relies on the adapter built in onCreateView, which runs before this.
		presenter.loadStations();
	}

	@Override
	public void showStations(List<Station> stations) {
		adapter.updateStations(stations);
	}

	@Override
	public void dismiss() {
		// Called by the presenter after a station tap, returning to the previous screen.
		getFragmentManager().popBackStack();
	}

	@Override
	protected StationListPresenter createPresenter() {
		return new StationListPresenterImpl(this);
	}
}
