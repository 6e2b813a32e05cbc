/*
 * Declares the operations a station finder screen calls on its presenter. These cover loading
 * filter and product data, turning selected keys into display text, and reacting to location
 * updates, map taps, paging and station events. They also build navigation choices and station
 * requests. It extends Presenter, whose detachView the implementation overrides.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.stationfinderlibrary.service.StationService;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public interface StationFinderPresenter extends Presenter {

    void onBottomSheetOpened();

    void loadAllKeys();

    void loadAllProducts();

    List<String> filterByAllProducts(List<String> products);

    void clearStationSelection();

    void showStations(List<String> selectedKeys);

    void clearStationList();

    void showProducts(List<String> selectedKeys);

    List<String> filterByProductDescriptions(List<String> selectedKeys);

    void showLoading();

    void hideLoading();

    void registerForLocationUpdates();

    void onStationSelected(int station);

    void onPageChanged(int page);

    ArrayList<String> loadSelectedProducts();

    void subscribeToStationEvents();

    /**
     * The shown implementation returns null, not an empty list, when neither flag is set.
     */
    List<String> buildNavigationOptions(Context context, boolean mapsInstalled, boolean wazeInstalled);

    boolean isNavigationAppInstalled(Intent navIntent, Context context, boolean waze);

    /**
     * Both lists must be non-null in the shown implementation, which picks one of four service
     * requests according to which lists are empty.
     */
    Observable<Response<List<Station>>> fetchStations(StationService service, Location location, String search, List<String> products, List<String> facilities);

    void checkLocationInBounds(GoogleMap map, Location current);

    void onMapTapped(LatLng tappedPos);
}
