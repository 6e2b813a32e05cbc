/*
 * Contract for the pay-for-fuel station confirmation step. It exposes boolean queries about the
 * user and the current station or pump selection, and callbacks that report available pumps, no
 * pumps or distance problems. It also covers listener setup, location start, updates and stop, and
 * a station-details lookup returned as an RxJava Single.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.SiteResource;

import io.reactivex.Single;

import java.util.List;

public interface BaseConfirmStationInteractor {
    boolean isStationConfirmed();

    boolean isStoreListVisible();

    boolean isGuest();

    boolean isLoggedIn();


    void dismissView();

    void onNoPumpsAvailable(String errorMessage);

    void showNotNear();

    void setLocationEnabled(boolean isEnabled);

    void onPumpsAvailable(String pumpId);

    boolean isStationEligible(StoreResponse store);

    void setAutoSelect(boolean autoSelect);

    void showPumps(List<SiteResource> list);

    void onStationSelected(String id, String name);


    void setStoreSearchListener(StoreSearchListener locationView);

    void setCarWashListener(CarWashListener stationView);


    void addSelection(LocationListener listener, LocationRequest locationRequester);

    void onLocationUpdated(Location location);

    /**
     * The Single hands the subscriber exactly one ApiResponse or one error for the given station
     * id.
     */
    Single<ApiResponse> getStationDetails(String stationId);

    void onDestroy();

    void resetUi();

    void stopLocating();

    /**
     * These three read the current selection state rather than change it.
     */
    boolean isPumpSelected();
    String getNoneSelectedString();
    String getStationId();

    boolean hasSelectedStation();
}
