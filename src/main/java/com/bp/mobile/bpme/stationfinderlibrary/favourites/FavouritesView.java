/*
 * Presenter contract for the favourites screen, implemented by FavouritesPresenter and called by
 * FavouritesFragment for row taps, deletions and resume.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

import java.util.List;

public interface FavouritesView extends Presenter {
    void openStation(Station station);
    void onStationSelected(Station station, List<Station> favourites);
    void onViewResumed();
}
