package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.SiteResource;

import io.reactivex.Single;

import java.util.List;

/**
 * Presenter contract for confirming a station: station lookup, eligibility, pump selection and
 * location updates.
 */
public interface ConfirmStationPresenter {
    boolean hasStationData();

    boolean isConfirmReady();

    boolean isPaymentEnabled();

    boolean isLoading();


    void onStop();

    void setErrorMessage(String errorMessage);

    void clear();

    void setLocationEnabled(boolean isEnabled);

    void onPumpSelected(String pumpId);

    boolean isStationEligible(StoreResponse store);

    void setAutoSelect(boolean autoSelect);

    void setPumps(List<SiteResource> list);

    void onStationSelected(String id, String name);


    /**
     * The location and station views are attached through their listener interfaces.
     */
    void attachLocationView(StoreSearchListener locationView);

    void attachStationView(CarWashListener stationView);


    void onPaymentSelected(LocationListener listener, LocationRequest locationRequester);

    void onLocationUpdated(Location location);

    q<ApiResponse> fetchStationDetails(String stationId);

    void onDestroy();

    void onConfirmPump();

    void stopLocating();

    /**
     * Selection state the view reads back after a station and pump are chosen.
     */
    boolean isPumpSelected();
    String getStationId();
    String getStationName();

    boolean hasSelectedStation();
}
