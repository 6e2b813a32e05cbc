/*
 * Turns favourites-screen actions into StationScreenArgs posted to the shared StationScreenStore,
 * and tells the screen when to close. Opening a station posts it and always closes the screen. A
 * deletion posts it and closes only once no favourites remain.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenArgs;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenStore;

import java.util.List;

public class FavouritesPresenter extends BasePresenter<FavouritesScreen> implements FavouritesView {

    FavouritesScreen view;

    public FavouritesPresenter(FavouritesScreen view) {
        this.view = view;
    }

    @Override
    public void openStation(Station station) {
        StationScreenStore.getInstance().getStates().post(new StationScreenArgs(
                station,
                true,
                true,
                true
        ));
        view.dismiss();
    }

    @Override
    public void onViewResumed() {
        view.showToolbar();
    }

    @Override
    public void onStationSelected(Station station, List<Station> favourites) {
        StationScreenStore.getInstance().getStates().post(new StationScreenArgs(
                station,
                false,
                false,
                false));

        // A null or empty list means the deleted station was the last one. For example, deleting
        // the only favourite gives an empty list and the screen closes.
        if(favourites == null || favourites.isEmpty()){
            view.dismiss();
        }
    }
}
