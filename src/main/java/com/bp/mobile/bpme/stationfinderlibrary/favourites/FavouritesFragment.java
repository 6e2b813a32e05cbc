/*
 * Shows the saved favourite stations in a list and forwards row taps and deletions to
 * FavouritesPresenter, which posts station state and may ask this fragment to close. Favourites
 * are loaded once in onCreateView from preferences. The stored value is a set of station ids, and
 * each id also keys a stored JSON Station. FavouritesAdapter holds the loaded list and calls back
 * through FavouriteListener. On resume the presenter is told, and it calls back showToolbar.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.stationfinderlibrary.DrawableIds;
import com.bp.mobile.bpme.stationfinderlibrary.LayoutIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.favourites.adapter.FavouritesAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavouritesFragment extends BaseFragment<FavouritesView> implements FavouritesScreen, FavouriteListener {

    /**
     * Assigned in onCreateView and read by onFavouriteDeleted to pass the already-shortened list
     * to the presenter.
     */
    FavouritesAdapter adapter;

    public static FavouritesFragment newInstance() {
        Bundle args = new Bundle();
        FavouritesFragment fragment = new FavouritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToolbar() {
        SessionManager.getInstance().getHostView().setupToolbar(
                getString(StationFinderStringIds.stationfinder_station_fav_title),
                DrawableIds.ic_arrow_back_white_24dp,
                DrawableIds.gradient_background
        );
    }

    @Override
    public void onFavouriteClicked(Station station) {
        presenter.openStation(station);
    }

    @Override
    public void onFavouriteDeleted(Station station) {
        // By this point the adapter has already removed the station from its list, so an empty
        // list here means the last favourite was deleted and the presenter closes the screen.
        presenter.onStationSelected(station, adapter.getFavourites());
    }

    @Override
    public void dismiss() {
        // Closing pops the back stack of the hosting activity rather than removing this fragment
        // directly.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(LayoutIds.fragment_station_list, container, false);

        // retrieve favourites
        Set<String> favouriteIds = new HashSet <>(PreferenceHelper.getStringSet(
                getActivity(),
                PreferenceHelper.KEY_FAVOURITES
        ));

        List<Station> favourites = new ArrayList <>();

        // Each stored id is itself a preference key holding the station as JSON; a missing entry
        // parses to null and is skipped. HashSet iteration order is unspecified, so the list order
        // is not stable across loads.
        for (String favouriteId : favouriteIds) {
            Gson gson = new Gson();
            Station station = gson.fromJson(PreferenceHelper.getString(getActivity(), favouriteId), Station.class);
            if (station != null) {
                favourites.add(station);
            }
        }

        adapter = new FavouritesAdapter(getActivity(), favourites, this);

        RecyclerView favouritesView = (RecyclerView)view.findViewById(ViewIds.station_recycler_view);
        favouritesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        favouritesView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onViewResumed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenTracker.INSTANCE.track(getContext(), "SF_Favourites");
    }

    @Override
    protected FavouritesView createPresenter() {
        return new FavouritesPresenter(this);
    }
}
