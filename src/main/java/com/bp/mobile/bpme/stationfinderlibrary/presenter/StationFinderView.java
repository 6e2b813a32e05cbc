/*
 * Lists the display operations the presenter drives. These cover map markers, recentring and the
 * user's position, progress, paging controls, selected product and station text, selection counts,
 * and the empty, no-result and error states.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

public interface StationFinderView extends MvpView {

    void clearMarkers();

    void showStationMarkers();

    void showMultiPageControls();

    void showSelectedStations(String selectStations);

    void hideProgress();

    void showSelectedProducts(String itemBuilder);

    /**
     * The boolean receives the store event's show-map flag; removeStationMarker gets it the same
     * way.
     */
    void addStationMarker(Station station, boolean dinosaur);

    void showNoProducts();

    void showEmptySelection();

    void centerOnLocation(Location location);

    void selectStationAt(int station);

    void showProgress();

    void showNoStations();

    void showEmptyState();

    void showUserLocation(Location location);

    void showNotAtStation();

    void hideMultiPageControls();

    void removeStationMarker(Station station, boolean dinosaur);

    void showSelectionError();

    void showSelectedCount(int count);
}
