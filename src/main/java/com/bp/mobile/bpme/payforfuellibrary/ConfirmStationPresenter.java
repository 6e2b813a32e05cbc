/*
 * Drives the start of pay-for-fuel. openMap fetches site details for a station, and
 * handleSiteDetails turns the available pumps into selection options in PayForFuelState, then
 * shows pump selection, with loadCarWashes first filling PayForFuelSession with sorted car wash
 * entries when that feature is on. findNearby finds the closest store either through the gateway's
 * locator or through a store list plus a check-in call, chosen by a remote flag. One lazily
 * created instance holds a CompositeDisposable that openMap and loadCarWashes share and that close
 * clears. Requests run on the io scheduler and results come back on the Android main thread.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.AdditionalData;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.ErrorResponse;
import com.bp.mobile.bpme.payment.FuelPump;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.SiteDetailsResponse;
import com.bp.mobile.bpme.payment.SiteResource;
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.LocationFeature;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper;
import com.bp.mobile.bpme.mbasslibrary.model.store.Address;
import com.bp.mobile.bpme.mbasslibrary.model.store.CustomStoreAttributes;
import com.bp.mobile.bpme.mbasslibrary.model.store.NoStoresFoundException;
import com.bp.mobile.bpme.mbasslibrary.model.store.Providers;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreRequest;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.stores.CheckInStoresRequest;
import com.bp.mobile.bpme.payforfuellibrary.model.stores.CheckInStoresResponse;
import com.bp.mobile.bpme.payforfuellibrary.model.stores.CustomStoreAttribute;
import com.bp.mobile.bpme.payforfuellibrary.model.stores.StoresRequest;
import com.bp.mobile.bpme.payforfuellibrary.model.stores.StoresResponse;
import com.bp.mobile.bpme.payforfuellibrary.service.api.ServiceFactory;
import com.bp.mobile.bpme.payforfuellibrary.service.api.StoreService;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.carbon.CarbonOffsetFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation.BaseConfirmStationFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation.CarWashListener;
import com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation.PayForFuelPresenter;
import com.bp.mobile.bpme.payforfuellibrary.ui.payment2.BaseTransactionCompleteFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.selectpump.SelectPumpFragment;
import com.launchdarkly.android.LDClient;
import com.launchdarkly.android.LaunchDarklyException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConfirmStationPresenter implements LocationFeature {

    /**
     * Created on the first getInstance call and returned by every later call;
     * PayForFuelLibrary.isAvailable hands this instance to SessionManager as its location feature.
     */
    private static ConfirmStationPresenter instance;
    /**
     * Holds the subscriptions started by openMap and loadCarWashes so close can cancel any still
     * running; the Singles returned by findNearby are not added here and stay with their caller.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Private so getInstance is the only way to obtain the presenter.
     */
    private ConfirmStationPresenter() {}

    public static ConfirmStationPresenter getInstance() {
        if (instance == null) {
            instance = new ConfirmStationPresenter();
        }
        return instance;
    }

    @Override
    public int getRadius() {
        return ViewIdResources.pay_for_fuel_navigation_menu_item;
    }

    /**
     * Pushes a new confirm-station fragment onto the host's back stack with the gradient
     * background.
     */
    @Override
    public void stopTracking() {
        SessionManager.getInstance().getSessionListener()
                .showFragmentWithBackStack(BaseConfirmStationFragment.newInstance(), true, true, DrawableRes.gradient_background);
    }

    /**
     * Pushes a new carbon offset fragment onto the host's back stack with the gradient background.
     */
    @Override
    public void requestLocation() {
        SessionManager.getInstance().getSessionListener()
                .showFragmentWithBackStack(CarbonOffsetFragment.newInstance(), true, true, DrawableRes.gradient_background);
    }

    /**
     * Only TRANSACTION_COMPLETE yields the transaction complete screen; every other route,
     * CONFIRM_STATION_FRAGMENT included, yields a new confirm-station fragment.
     */
    @Override
    public Fragment getFragmentFor(final String route) {
        if ("CONFIRM_STATION_FRAGMENT".contentEquals(route)) {
            return BaseConfirmStationFragment.newInstance();
        } else if ("TRANSACTION_COMPLETE".contentEquals(route)) {
            return BaseTransactionCompleteFragment.newInstance();
        }
        return BaseConfirmStationFragment.newInstance();
    }

    /**
     * Stores the odometer reading, and the station id through setCurrency, before the request,
     * because handleSiteDetails and the error paths later read getCurrency as the partner code
     * they track with. Progress shown here is hidden on the site-details path and on every error
     * and failure path.
     */
    @Override
    public void openMap(final Context context, final String stationId, final String odometerValue) {
        PayForFuelState.getInstance().setOdometerReading(odometerValue);
        PayForFuelState.getInstance().setCurrency(stationId);
        SessionManager.getInstance().getSessionListener().showProgress();

        subscriptions.add(PaymentServiceGateway.INSTANCE.getSiteDetails(stationId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {
                    @Override
                    public void accept(final ApiResponse response) {
                        // Site details move the flow on and HTTP errors show a message with their
                        // code. Other PaymentError results are only tracked and loading hidden, with
                        // no dialog, and any other response type is ignored.
                        if (response instanceof PaymentResult.SiteDetails) {
                            handleSiteDetails(((PaymentResult.SiteDetails) response).getResponse(), context);
                        } else if (response instanceof PaymentError.HttpError) {
                            showErrorResponse(context, (PaymentError.HttpError) response);
                        } else if (response instanceof PaymentError) {
                            final String errorCode = String.valueOf(((PaymentError) response).getCode());
                            TrackingManager.getInstance().trackError(context, errorCode, PayForFuelState.getInstance().getCurrency());
                            SessionManager.getInstance().getSessionListener().hideProgress();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // A failed stream takes the same tracking and error dialog path as an HTTP
                        // error, with the throwable's message as the tracked error text.
                        showError(context, throwable.getMessage());
                    }
                }));
    }

    /**
     * Used instead of a toast when the dashboard flow is on and no pump is free; it is anchored to
     * the coordinatorLayout view of the session's activity.
     */
    private void showFlowSnackbar(Context context) {
        SnackbarHelper.makeWarningSnackbar(context,
                SessionManager.getInstance().getActivity().findViewById(ViewIdResources.coordinatorLayout),
                context.getResources().getString(PayForFuelStringIds.dashboard_pff_flow_snackbar),
                0).show();
    }

    /**
     * Reads the store locator flag with a default of false; if the flag client throws, the failure
     * is logged and false is returned, so findNearby takes the check-in lookup.
     */
    private Boolean isNewStoreLocatorEnabled() {
        try {
            return LDClient.get().boolVariation("enable-new-paydiant-store-locator", false);
        } catch(LaunchDarklyException launchDarklyException) {
            Logger.formatMessage("ConfirmStationFragmentPresenter", "LD: error trying to get Site Checkin flag");
        }
        return false;
    }

    @Override
    public Single<StoreResponse> findNearby(final Double latitude, final Double longitude) {
        // The feature flag picks between the new store locator and the check-in based lookup
        if (isNewStoreLocatorEnabled()) {
            return fetchNearestStore(new StoreRequest(latitude, longitude, PayForFuelConstants.DEFAULT_RATE));
        } else {
            return findNearestStore(new StoresRequest(PayForFuelConstants.DEFAULT_RATE, latitude, longitude, 1, false, "YOUR_PROGRAM_ID"));
        }
    }

    /**
     * Check-in path: takes the first listed store, checks it in with its store number, then
     * rebuilds it as a StoreResponse so both findNearby paths emit the same type. A
     * NoStoresFoundException thrown inside any operator ends the returned Single with that error.
     */
    private Single<StoreResponse> findNearestStore(final StoresRequest request) {
        return fetchNearbyStores(request)
                .map(new io.reactivex.functions.Function<List<StoresResponse>, StoresResponse>() {
                    @Override
                    public StoresResponse apply(final List<StoresResponse> stores) throws Exception {
                        // An empty list ends the chain here, before any check-in call is made.
                        if (stores.isEmpty()) {
                            throw new NoStoresFoundException();
                        }
                        // Only the first entry is examined; later stores are never tried even when
                        // the first is out of range.
                        StoresResponse store = stores.get(0);
                        // Example: a distance of 0.08 against a check-in radius of 0.06 throws,
                        // while 0.05 passes; an equal value also passes because the test is
                        // strictly greater.
                        final Double storeDistance = store.getDistance();
                        final Double maximumAllowedDistance = store.getMinRadiusForCheckin();
                        // The nearest store only counts when it lies within its check-in radius
                        if (storeDistance > maximumAllowedDistance) {
                            throw new NoStoresFoundException();
                        }
                        return store;
                    }
                })
                .flatMap(new io.reactivex.functions.Function<StoresResponse, SingleSource<Pair<CheckInStoresResponse, StoresResponse>>>() {
                    @Override
                    public SingleSource<Pair<CheckInStoresResponse, StoresResponse>> apply(final StoresResponse store) {
                        // The check-in reuses the coordinates of the original request rather than
                        // any position of the store itself.
                        final CheckInStoresRequest checkInRequest = new CheckInStoresRequest(store.getStoreNumber(),
                                request.getLongitude(),
                                request.getLatitude(),
                                "YOUR_PROGRAM_ID");
                        // Pairing the check-in response with the store lets the next step read the
                        // external id and the store's own fields together.
                        return checkinStore(checkInRequest).map(new io.reactivex.functions.Function<CheckInStoresResponse, Pair<CheckInStoresResponse, StoresResponse>>() {
                            @Override
                            public Pair<CheckInStoresResponse, StoresResponse> apply(final CheckInStoresResponse checkinRequest) {
                                return new Pair<>(checkinRequest, store);
                            }
                        });
                    }
                })
                .map(new io.reactivex.functions.Function<Pair<CheckInStoresResponse, StoresResponse>, StoreResponse>() {
                    @Override
                    public StoreResponse apply(final Pair<CheckInStoresResponse, StoresResponse> storeCheckedInResponse) {
                        final StoresResponse storeFound = storeCheckedInResponse.second;
                        // The external id from the check-in goes first in the attribute list,
                        // ahead of the store's own custom attributes; store attributes [brand]
                        // give [externalId, brand].
                        final String externalId = storeCheckedInResponse.first.getExternalId();
                        final List<CustomStoreAttributes> listResult = new ArrayList<>();
                        listResult.add(new CustomStoreAttributes("externalId", externalId));
                        List<CustomStoreAttribute> attributes = storeFound.getCustomStoreAttributes();
                        for (CustomStoreAttribute attr: attributes) {
                            listResult.add(new CustomStoreAttributes(attr.getAttributeName(), attr.getAttributeValue()));
                        }
                        // Only name, address, a single provider holding the attributes, and the
                        // distance as text are filled; the other two fields are null.
                        // String.valueOf turns a distance of 0.05 into "0.05".
                        StoreResponse storeResponse = new StoreResponse(storeFound.getName(),
                                null,
                                new Address(storeFound.getAddress1(), storeFound.getState(), storeFound.getCity(), storeFound.getZipCode(), storeFound.getCountry()),
                                Collections.singletonList(new Providers(null, null, listResult, null, null, null)),
                                String.valueOf(storeFound.getDistance()),
                                null
                        );
                        return storeResponse;
                    }
                });
    }

    /**
     * A new StoreService is created on every call, against the same locator base address used by
     * checkinStore.
     */
    private Single<List<StoresResponse>> fetchNearbyStores(final StoresRequest request) {
        return ServiceFactory.INSTANCE.createService(StoreService.class, "https://eu-api.payments.example/paydiant-store-locator/v1/LocatorService/").getStores(request);
    }

    private Single<CheckInStoresResponse> checkinStore(final CheckInStoresRequest request) {
        return ServiceFactory.INSTANCE.createService(StoreService.class, "https://eu-api.payments.example/paydiant-store-locator/v1/LocatorService/").checkinStore(request);
    }

    /**
     * Gateway path: the response is cast to a store locator result, so any other ApiResponse
     * subtype fails the cast and errors the Single. An empty list, a first store with no
     * providers, or a first store farther than its radius ends it with NoStoresFoundException.
     */
    private Single<StoreResponse> fetchNearestStore(final StoreRequest request) {
        return PaymentServiceGateway.findStores(request)
                .map(new io.reactivex.functions.Function<ApiResponse, List<StoreResponse>>() {
                    @Override
                    public List<StoreResponse> apply(final ApiResponse response) throws NoStoresFoundException {
                        final List<StoreResponse> responses = ((PaymentResult.StoreLocator) response).getResponse();
                        if (responses.isEmpty()) {
                            throw new NoStoresFoundException();
                        }
                        return responses;
                    }
                })
                .map(new io.reactivex.functions.Function<List<StoreResponse>, StoreResponse>() {
                    @Override
                    public StoreResponse apply(final List<StoreResponse> stores) {
                        // The previous step rejects an empty list, so index 0 always exists here.
                        return stores.get(0);
                    }
                })
                .map(new io.reactivex.functions.Function<StoreResponse, StoreResponse>() {
                    @Override
                    public StoreResponse apply(final StoreResponse store) throws Exception {
                        if (store.getProviders().isEmpty()) {
                            throw new NoStoresFoundException();
                        }
                        // The comparison is strict, so a store exactly at its radius is accepted.
                        final Double storeDistance = store.storeDistance();
                        final Double maximumAllowedDistance = store.getRadius();
                        if (storeDistance > maximumAllowedDistance) {
                            throw new NoStoresFoundException();
                        }
                        return store;
                    }
                });
    }

    /**
     * Saves the acceptance location's uri as the token and its partner's uri, then picks one of
     * three outcomes. No pumps at all shows the fetch error dialog. Pumps with none available
     * shows a snackbar or toast and does not navigate. At least one available pump saves the
     * options and moves on to pump selection, through loadCarWashes when car wash is enabled.
     */
    protected void handleSiteDetails(final SiteDetailsResponse response, final Context context) {
        final String currencyPartnerCode = PayForFuelState.getInstance().getCurrency();
        PayForFuelState.getInstance().setToken(response.getAcceptanceLocation().getUri());
        PayForFuelState.getInstance().setPartnerUri(response.getAcceptanceLocation().getAcceptancePartner().getUri());
        final List<FuelPump> fuelPumps = response.getFuelPumps();
        final List<String> selectedPumps = new ArrayList<>();
        if (fuelPumps.size() > 0) {
            for (final FuelPump fuelPump : fuelPumps) {
                // Example: pumps 1 (available), 2 (not available) and 3 (available) give ["1",
                // "3"].
                if (fuelPump.isAvailable()) {
                    selectedPumps.add(fuelPump.getPumpNumber());
                }
            }
            // Progress is hidden once, before either outcome of the availability check.
            SessionManager.getInstance().getSessionListener().hideProgress();
            if (selectedPumps.isEmpty()) {
                TrackingManager.getInstance().trackDismiss(context, currencyPartnerCode);
                if (FeatureFlags.getInstance().isDashboardFlowEnabled()) {
                     showFlowSnackbar(context);
                } else {
                    Toast.makeText(context, context.getString(PayForFuelStringIds.pff_confirm_select_fetch_pump_none_available), Toast.LENGTH_LONG).show();
                }
            } else {
                // Options are saved before either branch navigates. With car wash on, the pump
                // selection screen is shown later by CarWashCallback, once the car wash list has
                // loaded, is empty or has failed.
                if (FeatureFlags.getInstance().isCarWashEnabled()) {
                    saveSelectedPumps(context, response, selectedPumps);
                    loadCarWashes(response.getSiteResources());
                } else {
                    saveSelectedPumps(context, response, selectedPumps);
                    TrackingManager.getInstance().trackOpen(context, currencyPartnerCode);
                    showSelectionFragment();
                }
            }
        } else {
            // An empty pump list counts as a fetch failure: dismissal is tracked and the error
            // dialog is shown.
            TrackingManager.getInstance().trackDismiss(context, currencyPartnerCode);
            SessionManager.getInstance().getSessionListener().hideProgress();
            showFetchPumpError(context);
        }
    }

    /**
     * Clears the session items, keeps resources that are available and carry additional data, adds
     * each kept one to the session items and maps it to a VehicleEntry. The sorted entries reach
     * CarWashCallback on the main thread. A null list makes no pass over resources and goes
     * straight to pump selection with no vehicles.
     */
    public void loadCarWashes(List<SiteResource> sites) {
        CarWashCallback callback = new CarWashCallback();
        if (sites != null) {
            PayForFuelSession.getInstance().setItems(null);
            // availableFilter must run first because it rejects null resources, which
            // hasAdditionalDataFilter would dereference.
            subscriptions.add(io.reactivex.Observable.fromIterable(sites)
                    .filter(availableFilter())
                    .filter(hasAdditionalDataFilter())
                    .map(new io.reactivex.functions.Function<SiteResource, VehicleEntry>() {
                        @Override
                        public VehicleEntry apply(final SiteResource siteResource) {
                            // Items are added as a side effect of mapping, on the io thread, so
                            // PayForFuelSession holds kept resources in source order, not in the
                            // sorted order of the vehicle list.
                            PayForFuelSession.getInstance().addItem(siteResource);
                            VehicleEntry outputEntry = new VehicleEntry();
                            // The resource id becomes the description and its name the code; the
                            // entry's name is then taken from additional data and stays unset if
                            // no key matches.
                            outputEntry.setDescription(siteResource.getId());
                            outputEntry.setCode(siteResource.getName());

                            if (siteResource.getAdditionalData() != null) {
                                for (AdditionalData result: siteResource.getAdditionalData()) {
                                    // Only the first matching key is used, and the match is
                                    // case-sensitive: keys PRICE_AMOUNT then MAX_AMOUNT take
                                    // PRICE_AMOUNT's value, while a key "amount" never matches.
                                    if (result.getKey().contains("AMOUNT")) {
                                        outputEntry.setName(result.getValue());
                                        break;
                                    }
                                }
                            }

                            return outputEntry;
                        }
                    })
                    // Highest amount first, then by code
                    .toSortedList(new Comparator<VehicleEntry>() {
                        @Override
                        public int compare(VehicleEntry vehicleEntry, VehicleEntry t1) {
                            // A null or non-numeric name sorts after every numeric amount.
                            // "12.5" sorts before "8". With equal amounts, code "A" sorts before
                            // "B".
                            Double firstPrice = PayForFuelPresenter.parseAmount(vehicleEntry.getName());
                            Double secondPrice = PayForFuelPresenter.parseAmount(t1.getName());
                            int priceResult = secondPrice.compareTo(firstPrice);
                            if (priceResult != 0) {
                                return priceResult;
                            }
                            String firstCode = vehicleEntry.getCode();
                            String secondCode = t1.getCode();
                            // String.compareTo is case-sensitive, so code "Z" sorts before "a".
                            return firstCode.compareTo(secondCode);
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<List<VehicleEntry>>() {
                               @Override
                               public void accept(final List<VehicleEntry> vehicles) {
                                   callback.showCarWashes(vehicles);
                               }
                           }, new io.reactivex.functions.Consumer<Throwable>() {
                               @Override
                               public void accept(final Throwable throwable) {
                                   // An error thrown anywhere in the chain, mapping and sorting
                                   // included, still ends on pump selection with vehicles cleared.
                                   callback.showCarWashError();
                                   Logger.debug("ConfirmStationFragmentPresenter", "failed to get car wash data");
                               }
                           }
                    ));
        } else {
            // Without site resources the session items are left untouched, but vehicles are
            // cleared before pump selection.
            callback.showNoCarWashes();
        }

    }

    /**
     * Keeps resources whose additional data list is non-null and non-empty; it does no null check
     * on the resource itself.
     */
    private io.reactivex.functions.Predicate<SiteResource> hasAdditionalDataFilter() {
        return new io.reactivex.functions.Predicate<SiteResource>() {
            @Override
            public boolean test(final SiteResource siteResource) {
                return siteResource.getAdditionalData() != null && !siteResource.getAdditionalData().isEmpty();
            }
        };
    }

    private io.reactivex.functions.Predicate<SiteResource> availableFilter() {
        return new io.reactivex.functions.Predicate<SiteResource>() {
            @Override
            public boolean test(final SiteResource siteResource) {
                // A null availability counts as unavailable; only true passes.
                return siteResource != null && siteResource.getAvailable() != null && siteResource.getAvailable();
            }
        };
    }

    /**
     * Builds the message from the HTTP code plus either the error's message or the first entry's
     * source and code. Code 404 with no entries and message Not Found gives "404 Not Found"; one
     * entry with source pump and code E1 gives "404 source: pump sourceCode: E1". Later entries
     * are not reported.
     */
    private void showErrorResponse(final Context context, final PaymentError.HttpError error) {
        final StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(error.getCode());
        if (error.getErrorResponse() == null || error.getErrorResponse().getErrors() == null || error.getErrorResponse().getErrors().isEmpty()) {
            messageBuilder.append(" ");
            messageBuilder.append(error.getMessage());
        } else {
            final ErrorResponse errorResponse = error.getErrorResponse();
            messageBuilder.append(" source: ");
            messageBuilder.append(errorResponse.getErrors().get(0).getSource());
            messageBuilder.append(" sourceCode: ");
            messageBuilder.append(errorResponse.getErrors().get(0).getCode());
        }
        showError(context, messageBuilder.toString());
    }

    /**
     * Shared end of every failure path: tracks the message with the current partner code, hides
     * progress and shows the fetch error dialog.
     */
    private void showError(final Context context, final String errorMessage) {
        TrackingManager.getInstance().trackError(context, errorMessage, PayForFuelState.getInstance().getCurrency());
        SessionManager.getInstance().getSessionListener().hideProgress();
        showFetchPumpError(context);
        Logger.formatMessage("ConfirmStationFragmentPresenter", "error trying to get site details");
    }

    /**
     * Writes the pump options first, then stores the acceptance location's currency code through
     * setReference.
     */
    private void saveSelectedPumps(final Context context, final SiteDetailsResponse response, final List<String> selectedPumps) {
        savePumpList(context, selectedPumps);
        PayForFuelState.getInstance().setReference(response.getAcceptanceLocation().getCurrencyCode());
    }

    /**
     * Changes the caller's list: the none-selected label is inserted at index 0, so available
     * pumps ["1", "3"] become options [label, "1", "3"]. The list is copied into a String array
     * for PayForFuelState, and setSiteName receives element 0, which is that label.
     */
    private void savePumpList(final Context context, List<String> pumps) {
        pumps.add(0, context.getString(PayForFuelStringIds.pff_none_selected));

        final String[] pumpArray = new String[pumps.size()];
        PayForFuelState.getInstance().setOptions(pumps.toArray(pumpArray));
        PayForFuelState.getInstance().setSiteName(pumps.get(0));
    }

    /**
     * Every car wash outcome and the direct branch of handleSiteDetails end here.
     */
    private void showSelectionFragment() {
        SessionManager.getInstance().getSessionListener()
                .showFragment(SelectPumpFragment.newInstance(), true, DrawableRes.gradient_background);
    }

    /**
     * The dashboard flow gets its own title and text with an OK button; otherwise the generic
     * texts come with a try-again button. In both cases the button only dismisses, so nothing is
     * retried.
     */
    private void showFetchPumpError(final Context context) {
        final int messageId;
        final int titleId;
        final int buttonTextId;
        if (FeatureFlags.getInstance().isDashboardFlowEnabled()) {
            messageId = PayForFuelStringIds.pff_confirm_select_fetch_pump_error_text_dashboard;
            titleId = PayForFuelStringIds.pff_confirm_select_fetch_pump_error_title_dashboard;
            buttonTextId = PayForFuelStringIds.pff_transaction_ok_button;
        } else {
            messageId = PayForFuelStringIds.pff_confirm_select_fetch_pump_error_text;
            titleId = PayForFuelStringIds.pff_confirm_select_fetch_pump_error_title;
            buttonTextId = PayForFuelStringIds.pff_try_again_button_text;
        }

        showAlertDialog(context, messageId, titleId, buttonTextId);
    }

    private void showAlertDialog(Context context, int messageId, int titleId, int buttonTextId) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        // The positive button is the only button and just closes the dialog.
        builder.setPositiveButton(buttonTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * An inner, non-static class so it can call the presenter's showSelectionFragment; all three
     * outcomes end on pump selection, and only a non-empty list leaves vehicles set in the
     * session.
     */
    class CarWashCallback implements CarWashListener {

        @Override
        public void showCarWashes(final List<VehicleEntry> vehicleEntries) {
            // An empty sorted list, for example when every resource was filtered out, stores null
            // vehicles rather than an empty list.
            if (!vehicleEntries.isEmpty()) {
                PayForFuelSession.getInstance().setVehicles(vehicleEntries);
            } else {
                PayForFuelSession.getInstance().setVehicles((List<VehicleEntry>) null);
            }
            showSelectionFragment();
            Logger.formatMessage("ConfirmStationFragmentPresenter", "car wash list received");
        }

        @Override
        public void showNoCarWashes() {
            Logger.debug("ConfirmStationFragmentPresenter", "there is not car wash service available at this location");
            resetCarWashSelection();
        }

        @Override
        public void showCarWashError() {
            Logger.debug("ConfirmStationFragmentPresenter", "failed to get car wash list");
            resetCarWashSelection();
        }

        private void resetCarWashSelection() {
            PayForFuelSession.getInstance().setVehicles((List<VehicleEntry>) null);
            showSelectionFragment();
        }
    }

    /** Leaves the pay-for-fuel screens: the host's back stack is cleared. */
    @Override
    public void close() {
        // clear disposes the running subscriptions but keeps the container usable, so a later
        // openMap on the same singleton can still add to it.
        subscriptions.clear();
        SessionManager.getInstance().getSessionListener().clearBackStack();
    }
}
