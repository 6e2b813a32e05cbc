package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.SiteResource;

import java.util.List;

import io.reactivex.Single;

/**
 * What the confirm-station presenter and screen ask of their interactor (PayForFuelPresenter):
 * locating the user, the nearest store and its site details, car washes, and the flags and texts
 * the screen shows.
 */
public interface BaseConfirmStationInteractor {

    boolean hasSelectedStation();

    void resetUi();

    void stopLocating();

    void onDestroy();

    void dismissView();

    boolean isPumpSelected();

    String getNoneSelectedString();

    String getStationId();

    boolean isStoreListVisible();

    boolean isStationConfirmed();

    boolean isLoggedIn();

    boolean isGuest();

    void showNotNear();

    void onNoPumpsAvailable(String siteId);

    void setStoreSearchListener(StoreSearchListener listener);

    void setCarWashListener(CarWashListener listener);

    void addSelection(LocationListener locationListener, LocationRequest locationRequest);

    void onLocationUpdated(Location location);

    void setLocationEnabled(boolean isLocationEnabled);

    void onPumpsAvailable(String siteId);

    boolean isStationEligible(StoreResponse storeResponse);

    void showPumps(List<SiteResource> siteResources);

    void setAutoSelect(boolean hasAutoSelected);

    void onStationSelected(String id, String name);

    Single<ApiResponse> getStationDetails(String siteId);
}
