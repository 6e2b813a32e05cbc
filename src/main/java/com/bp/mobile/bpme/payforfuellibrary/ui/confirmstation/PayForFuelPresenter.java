/*
 * Drives the confirm-station screen from location fixes and pump data. Each location update is
 * compared with the position of the last store fetch. Once the user has moved at least 5 units
 * away, the nearest store is fetched, copied into PayForFuelState and reported to the
 * StoreSearchListener. Pump lists are filtered, mapped to VehicleEntry items, recorded in
 * PayForFuelSession and sorted for the CarWashListener. Most other methods are thin reads or
 * writes of preferences, registries and analytics. Both listeners must be set before results
 * arrive, and every subscription lives in one CompositeDisposable that dismissView clears.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import android.content.Context;
import android.location.Location;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.AdditionalData;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.SiteResource;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.ToastMessage;
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry;
import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.LocationTracker;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils;
import com.bp.mobile.bpme.commonlibrary.utils.GeoDistance;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.RatingPrefs;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.commonlibrary.utils.TaggedConsumer;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.state2.ConsentStore;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvent;
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvents;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.mbasslibrary.model.store.NoStoresFoundException;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;

import io.reactivex.Single;

import java.util.Comparator;
import java.util.List;

/**
 * Declared abstract, so it is only used through a subclass.
 */
public abstract class PayForFuelPresenter implements BaseConfirmStationInteractor {

    /**
     * Tag for every log line and every TaggedConsumer in this class.
     */
    public static final String LOG_TAG = "com.bp.mobile.bpme.payforfuellibrary.ui.c.c";

    private Context context;
    private StoreSearchListener storeView;
    private CarWashListener carWashView;

    /**
     * Last response from the nearby-store lookup. It is assigned even when the external id is
     * empty, and populateStoreDetails reads it rather than its own argument.
     */
    private StoreResponse selectedStore;

    /**
     * Used only by the store fetch. The pump pipeline in showPumps uses fixed RxJava schedulers,
     * so swapping this provider does not change its threading.
     */
    protected SchedulerProvider schedulers;

    public PayForFuelPresenter(Context context, SchedulerProvider schedulers) {
        this.context = context;
        this.schedulers = schedulers;
    }

    /**
     * Position of the last store fetch. The value 0, 0 means reset, and the next fix is measured
     * against it.
     */
    private double lastLatitude = 0;
    private double lastLongitude = 0;

    /**
     * Holds the store-fetch and pump subscriptions. clear() in dismissView disposes them but
     * leaves the container usable for later adds.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public boolean hasSelectedStation() {
        // True when the preference stored under this key is non-empty.
        return !PreferenceHelper.getString(context, "ideal_payment_reference").equals("");
    }

    @Override
    public void resetUi() {
        SnackbarEvents.INSTANCE.getEvents().onNext(SnackbarEvent.SYSTEM_SNACKBAR_REMOVED);
    }

    @Override
    public void stopLocating() {
        // Records the current time as the last review time, whereas onDestroy writes the value
        // held by the session listener instead.
        RatingPrefs.getInstance(context).setLastReviewTime(context, System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        RatingPrefs.getInstance(context).setLastReviewTime(context, SessionManager.getInstance().getSessionListener().getLastReviewTime());
    }

    @Override
    public void dismissView() {
        disposables.clear();
    }

    @Override
    public boolean isPumpSelected() {
        ToastMessage payForFuelLDToast = ToastRegistry.INSTANCE.getPayForFuelLDToast();
        // A toast counts only if it exists and is not dismissed. setAutoSelect(true) sets the
        // system-snackbar flag, which makes this return false whatever the toast state.
        boolean hasToast = (payForFuelLDToast != null && !payForFuelLDToast.getDismissed());
        return (!ToastRegistry.INSTANCE.getSystemSnackbarDisplayed() && hasToast);
    }

    @Override
    public String getNoneSelectedString() {
        return context.getString(PayForFuelStringIds.pff_none_selected);
    }

    @Override
    public String getStationId() {
        // Returns the not-near-a-station text resource, not an identifier.
        return context.getString(PayForFuelStringIds.pff_not_near_a_station_text);
    }

    @Override
    public boolean isStoreListVisible() {
        // Reads the same preference that setLocationEnabled writes.
        return RatingPrefs.getInstance(context).isShouldShowDialog();
    }

    @Override
    public boolean isStationConfirmed() {
        return ConsentStore.getInstance().isConsented();
    }

    @Override
    public boolean isLoggedIn() {
        // Never true together with isGuest, since this needs 3DS2 not to be mandatory while
        // isGuest needs it to be. Both are false when 3DS2 is optional and card data capture is
        // disabled.
        return !ThreeDsUtil.isThreeDs2Mandatory() && ThreeDsUtil.isCardDataCaptureEnabled();
    }

    @Override
    public boolean isGuest() {
        return ThreeDsUtil.isThreeDs2Mandatory();
    }

    @Override
    public void showNotNear() {
        LocationTracker.create(context).newRequest().stopTracking();
    }

    @Override
    public void onNoPumpsAvailable(String msg) {
        TrackingManager.getInstance().trackDismiss(context, msg);
    }

    private void populateStoreDetails(final StoreResponse selectedStore) {
        // The caller assigns the field first, so the parameter and this.selectedStore are the same
        // response. Only the external id is read from the parameter.
        final String storeId = selectedStore.getExternalId();
        Logger.info(LOG_TAG, "Successfully retrieved externalId: " + storeId);

        // Store to state
        PayForFuelState state = PayForFuelState.getInstance();
        // State slots are filled by their names as they stand: the external id goes into currency
        // and the store name into product name.
        state.setCurrency(storeId);
        state.setStation(this.selectedStore);
        state.setProductName(this.selectedStore.getName());

        // Both strings are built from the same three address parts. The short one is stored as the
        // vehicle code and the full one as the odometer reading.
        final String formattedShortName = StringUtils.formatShortName(
                this.selectedStore.getAddress().getAddress_line_1(),
                this.selectedStore.getAddress().getCity(),
                this.selectedStore.getAddress().getPostal_code());

        final String formattedFullName = StringUtils.formatFullName(
                this.selectedStore.getAddress().getAddress_line_1(),
                this.selectedStore.getAddress().getCity(),
                this.selectedStore.getAddress().getPostal_code());

        state.setVehicleCode(formattedShortName);
        state.setOdometerReading(formattedFullName);
    }

    /**
     * Views
     */
    @Override
    public void setStoreSearchListener(StoreSearchListener storeView) {
        // Stored without a null check and dereferenced in the async callbacks, so it must be set
        // before a store lookup completes.
        this.storeView = storeView;
    }

    @Override
    public void setCarWashListener(CarWashListener carWashView) {
        this.carWashView = carWashView;
    }

    /**
     * Location
     */
    @Override
    public void addSelection(LocationListener locationListener, LocationRequest locationRequest) {
        // The first fix from the new request is then measured against 0, 0 and starts a fetch
        // unless it lies within 5 units of that point.
        lastLatitude = 0;
        lastLongitude = 0;

        LocationTracker.LocationRequester locationRequester = new LocationTracker.LocationTrackerBuilder(context)
                .build()
                .newRequest();

        locationRequester.withRequest(locationRequest);
        // Cached locations are skipped, so the listener only receives fresh fixes.
        locationRequester.withoutCache();
        locationRequester.start(locationListener);
    }

    @Override
    public void onLocationUpdated(Location location) {
        // A null fix leaves the last fetch position unchanged.
        if (location == null) {
            Logger.debug(LOG_TAG, "GPS location null");
            return;
        }

        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();

        // Distance in GeoDistance's units between this fix and the last fetch position. A move of
        // 4.9 changes nothing, while 5 or more starts a fetch.
        double distance = GeoDistance.haversineDistance(
                currentLatitude,
                lastLatitude,
                currentLongitude,
                lastLongitude);

        // Stores are fetched again only once the user has moved far enough from the last fetch
        Logger.formatMessage(LOG_TAG, "User moved:" + distance);
        if (distance >= 5) {
            // Saved before the request, so further fixes near this point do not start a second
            // fetch while this one is pending.
            lastLatitude = currentLatitude;
            lastLongitude = currentLongitude;

            Logger.trace(LOG_TAG, "Fetching stores");
            disposables.add(
                    SessionManager.getInstance().getLocationFeature()
                            .findNearby(currentLongitude, currentLatitude)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.mainThread())
                            .subscribe(new TaggedConsumer<StoreResponse>(LOG_TAG) {
                                @Override
                                public void accept(StoreResponse storeResponse) {
                                    // Kept even for an empty external id. In that case nothing is
                                    // written to PayForFuelState and the view shows no stores.
                                    selectedStore = storeResponse;

                                    if (storeResponse.getExternalId().equalsIgnoreCase("")) {
                                        storeView.showNoStoresFound();
                                    } else {
                                        populateStoreDetails(storeResponse);
                                        storeView.showStoreFound();
                                    }
                                }
                            },
                            new TaggedConsumer<Throwable>(LOG_TAG) {
                                @Override
                                public void accept(Throwable e) {
                                    super.accept(e);

                                    Logger.error(LOG_TAG, e.getMessage(), e);
                                    // Resetting to 0, 0 lets the very next fix retry the fetch
                                    // rather than waiting for another 5-unit move.
                                    lastLatitude = 0;
                                    lastLongitude = 0;

                                    // While offline the error is only logged and the view is not
                                    // told. Online, NoStoresFoundException maps to the no-stores
                                    // state and any other error to the store error.
                                    if (ConnectivityUtils.isConnected(context)) {
                                        if (e instanceof NoStoresFoundException) {
                                            storeView.showNoStoresFound();
                                        } else {
                                            storeView.showStoreError();
                                        }
                                    }
                                }
                            })
            );
        }
    }

    @Override
    public void setLocationEnabled(boolean isLocationEnabled) {
        RatingPrefs.getInstance(context).setShouldShowDialog(context, isLocationEnabled);
    }

    private io.reactivex.functions.Predicate<SiteResource> availableFilter() {
        return new io.reactivex.functions.Predicate<SiteResource>() {
            @Override
            public boolean test(SiteResource result) {
                // Null-safe test of the boxed flag: a null pump, a null flag and false all fail.
                return result != null && result.getAvailable() != null && result.getAvailable();
            }
        };
    }

    @Override
    public void onPumpsAvailable(String pumpId) {
        TrackingManager.getInstance().trackOpen(context, pumpId);
    }

    @Override
    public boolean isStationEligible(StoreResponse storeResponse) {
        return storeResponse.getMobileEnabled();
    }

    @Override
    public void showPumps(List<SiteResource> pumps) {
        if ((pumps != null)) {
            // Filter for available items with additionalData and parse additionalData to a List of Vehicles
            PayForFuelSession.getInstance().setItems(null);

            disposables.add(
                    io.reactivex.Observable.fromIterable(pumps)
                            .filter(availableFilter())
                            .filter(hasAdditionalDataFilter())
                            .map(new io.reactivex.functions.Function<SiteResource, VehicleEntry>() {
                                @Override
                                public VehicleEntry apply(SiteResource siteResource) {
                                    // Side effect inside map. It runs on the io thread, once per
                                    // accepted pump, in input order.
                                    PayForFuelSession.getInstance().addItem(siteResource);

                                    VehicleEntry vehicle = new VehicleEntry();
                                    // The pump id goes into description and the pump name into
                                    // code. The name field is filled from additional data below.
                                    vehicle.setDescription(siteResource.getId());
                                    vehicle.setCode(siteResource.getName());


                                    if (siteResource.getAdditionalData() != null) {
                                        for (AdditionalData additionalData : siteResource.getAdditionalData()) {
                                            // The first entry whose key contains "AMOUNT"
                                            // (case-sensitive) wins. If none matches, the name is
                                            // not set here and the entry sorts among the
                                            // unparseable amounts.
                                            if (additionalData.getKey().contains("AMOUNT")) {
                                                vehicle.setName(additionalData.getValue());
                                                break;
                                            }
                                        }
                                    }
                                    return vehicle;
                                }
                            })
                            .toSortedList(new Comparator<VehicleEntry>() {
                                // Highest amount first, then by code
                                @Override
                                public int compare(VehicleEntry o1, VehicleEntry o2) {
                                    int result;

                                    // An entry with a null or non-numeric name sorts after every
                                    // numeric amount. For
                                    // example, "12.5" sorts before "10", and entries with equal
                                    // amounts are ordered by code ascending.
                                    Double priceO1 = parseAmount(o1.getName());
                                    Double priceO2 = parseAmount(o2.getName());

                                    // Arguments are reversed to sort by descending amount.
                                    // Double.compareTo treats two negative infinities as equal, so
                                    // null and non-numeric names fall through to the code
                                    // comparison.
                                    result = priceO2.compareTo(priceO1);
                                    if (result != 0) {
                                        return result;
                                    }

                                    // Example: two entries with no amount and codes "B" and "A"
                                    // sort as "A", "B", after every numeric entry.
                                    return o1.getCode().compareTo(o2.getCode());
                                }
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new io.reactivex.functions.Consumer<List<VehicleEntry>>() {
                                @Override
                                public void accept(List<VehicleEntry> list) {
                                    // A non-null pump list that is empty or fully filtered arrives
                                    // here as an empty list, not via showNoCarWashes.
                                    carWashView.showCarWashes(list);
                                }
                            },
                            new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Any exception thrown in the filters, the mapping or the
                                    // comparator ends here, and the view gets the error state
                                    // instead of a list.
                                    carWashView.showCarWashError();
                                    Logger.debug(LOG_TAG, "failed to get car wash data");
                                }
                            })
            );
        } else {
            // Only a null pump list takes this path.
            carWashView.showNoCarWashes();
        }
    }

    @Override
    public void setAutoSelect(boolean hasAutoSelected) {
        ToastRegistry.INSTANCE.setSystemSnackbarDisplayed(hasAutoSelected);
    }

    private io.reactivex.functions.Predicate<SiteResource> hasAdditionalDataFilter() {
        return new io.reactivex.functions.Predicate<SiteResource>() {
            @Override
            public boolean test(SiteResource result) {
                // Drops pumps with null or empty additional data, so every mapped entry has at
                // least one key to search for an amount.
                return result.getAdditionalData() != null && !result.getAdditionalData().isEmpty();
            }
        };
    }

    /**
     * Null or unparseable text gives negative infinity, so such entries compare below every
     * number. Double.valueOf ignores surrounding whitespace and accepts exponent forms, so " 7 "
     * gives 7.0 and "1e2" gives 100.0.
     */
    public static Double parseAmount(String name) {
        if (name == null) {
            return Double.NEGATIVE_INFINITY;
        }
        try {
            return Double.valueOf(name);
        } catch (NumberFormatException e) {
            return Double.NEGATIVE_INFINITY;
        }
    }

    @Override
    public void onStationSelected(String id, String name) {
        // Only forwards the id and name to TrackingManager.trackError; no presenter state changes.
        TrackingManager.getInstance().trackError(context, id, name);
    }

    @Override
    public Single<ApiResponse> getStationDetails(String siteId) {
        // Returns the gateway's Single as is, with no schedulers applied, so the caller subscribes
        // and picks the threads.
        return PaymentServiceGateway.INSTANCE.getSiteDetails(siteId);
    }

}
