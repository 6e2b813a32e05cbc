/*
 * Presents the station finder screen. It turns selected filter and product keys into
 * newline-separated description text, using maps that MapDataProvider loads into
 * StationFinderSession. It passes location, paging and map-tap events on to the view and turns
 * StationScreenStore events into marker changes. Recentring is one-shot:
 * registerForLocationUpdates and clearStationSelection reset locationSent, and only the first
 * update after that recentres the map. Navigation-app checks are cached per instance,
 * subscribeToStationEvents must be called before store events arrive, and detachView resets the
 * store.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.bp.mobile.bpme.commonlibrary.location.LocationListener;
import com.bp.mobile.bpme.commonlibrary.location.LocationTracker;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderSession;
import com.bp.mobile.bpme.stationfinderlibrary.service.StationService;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenArgs;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenStore;
import com.bp.mobile.bpme.stationfinderlibrary.favourites2.FilterState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class StationFinderPresenterImpl extends BasePresenter<StationFinderView> implements StationFinderPresenter, LocationListener {

    private static final String TAG = "com.bp.mobile.bpme.stationfinderlibrary.p.g";

    /**
     * Set once in the constructor and used for every UI call in this class.
     */
    private StationFinderView view;
    private Context context;

    /**
     * Cached answers from isNavigationAppInstalled; each installed flag only counts once its
     * matching checked flag is true.
     */
    private boolean googleMapsInstalled;
    private boolean wazeInstalled;
    private boolean googleMapsChecked;
    private boolean wazeChecked;

    private MapDataProvider dataProvider;
    private SchedulerProvider schedulers;

    /**
     * Gate for onLocationChanged: false means the next location update recentres the map.
     */
    private boolean locationSent = false;

    StationFinderPresenterImpl(Context context, StationFinderView view, MapDataProvider dataProvider, SchedulerProvider schedulerProvider) {
        this.view = view;
        this.dataProvider = dataProvider;
        this.context = context;
        this.schedulers = schedulerProvider;
    }

    private void clearSelectedStations() {
        // Clear station list
        StationFinderSession.getInstance().setStations(new ArrayList<>(0));
    }

    /**
     * With DefaultMapDataProvider each loader fills only a still-null session slot, so repeated
     * calls from showStations keep the first loaded data.
     */
    private void loadDataSources() {
        dataProvider.loadAllProducts();
        dataProvider.loadStaticProducts();
        dataProvider.loadExcludedProducts();
    }

    /**
     * Adds each static product followed by a newline, e.g. [A, B] gives "A\nB\n"; a null list
     * gives an empty builder. It always returns a new builder, which showStations may append to.
     */
    private StringBuilder buildSelectedStationText() {
        if (StationFinderSession.getInstance().getProductFilters() == null) {
            return new StringBuilder();
        }

        StringBuilder itemBuilder = new StringBuilder();
        for(String item : StationFinderSession.getInstance().getProductFilters()) {
            itemBuilder.append(item);
            itemBuilder.append("\n");
        }

        return itemBuilder;
    }

    @Override
    public void onBottomSheetOpened() {
        view.showStationMarkers();
    }

    @Override
    public void loadAllKeys() {
        dataProvider.loadAllKeys();
    }

    @Override
    public void loadAllProducts() {
        dataProvider.loadAllProducts();
    }

    /**
     * The flag is cleared after starting updates so that the next delivered location recentres the
     * map.
     */
    @Override
    public void registerForLocationUpdates() {
        // Subscribe to auto-location updates
        LocationRequest request = LocationRequest.HIGH_ACCURACY;
        dataProvider.startLocationUpdates(this, request);
        locationSent = false;
    }

    /**
     * Keeps the selected keys that exist in the product sort map, in selection order. E.g.
     * selection [p1, x] with sort keys {p1, p2} gives [p1]. A null map or a null or empty
     * selection gives an empty list.
     */
    @Override
    public List<String> filterByAllProducts(List<String> selectedKeys) {
        List<String> filteredKeys = new ArrayList<>();

        Map<String, String> mapData = StationFinderSession.getInstance().getSortParams();

        if (mapData == null || selectedKeys == null || selectedKeys.isEmpty()) {
            return filteredKeys;
        }

        for (String key : selectedKeys) {
            if (mapData.keySet().contains(key)) {
                filteredKeys.add(key);
            }
        }

        return filteredKeys;
    }

    /**
     * Stops tracking through a request on a tracker created here from the context, then resets
     * locationSent so a later registration recentres again.
     */
    @Override
    public void clearStationSelection() {
        // Unsubscribe from location changes
        LocationTracker.create(context).newRequest().stopTracking();
        locationSent = false;
    }

    /**
     * Builds the station text from two parts. One is the descriptions of selected keys that are in
     * the sort map and not in the excluded list; the other is the static product lines. The
     * filters-applied flag sets the order: with static [A] and selected description X, true gives
     * "A\nX\n" and false gives "X\nA\n". A null sort map shows the no-stations state instead.
     */
    @Override
    public void showStations(List<String> selectedKeys) {
        // Load data sources
        loadDataSources();

        Map<String, String> mapData = StationFinderSession.getInstance().getSortParams();
        List<String> excludedProducts = StationFinderSession.getInstance().getFacilityFilters();
        if (mapData != null) {

            StringBuilder staticStations = buildSelectedStationText();
            StringBuilder selectStations = buildSelectedNames(selectedKeys, mapData, excludedProducts);

            if(StationFinderSession.getInstance().isFiltersApplied()) {
                staticStations.append(selectStations);
                selectStations = staticStations;
            } else {
                selectStations.append(staticStations);
            }

            view.showSelectedStations(selectStations.toString());
        } else {
            view.showNoStations();
        }
    }

    @Override
    public void clearStationList() {
        // clear currently selected stations
        clearSelectedStations();
        // Update the ui
        view.showEmptyState();
    }

    /**
     * Unlike showStations, this uses the filter map loaded by loadAllKeys and applies no
     * exclusions. If no selected key matches, the no-products state is shown, as it is when the
     * map is null.
     */
    @Override
    public void showProducts(List<String> selectedKeys) {
        // Load data sources
        dataProvider.loadAllKeys();

        Map<String, String> mapData = StationFinderSession.getInstance().getFilterParams();
        if (mapData != null) {
            StringBuilder itemBuilder = buildNames(selectedKeys, mapData);
            if (itemBuilder.length() == 0) {
                view.showNoProducts();
            } else {
                view.showSelectedProducts(itemBuilder.toString());
            }
        } else {
            view.showNoProducts();
        }
    }

    /**
     * Filters the same way as filterByAllProducts, but against the filter map loaded by
     * loadAllKeys.
     */
    @Override
    public List<String> filterByProductDescriptions(List<String> selectedKeys) {
        List<String> filteredKeys = new ArrayList<>();

        Map<String, String> mapData = StationFinderSession.getInstance().getFilterParams();
        if (mapData == null || selectedKeys == null || selectedKeys.isEmpty()) {
            return filteredKeys;
        }

        for(String key : selectedKeys) {
            if (mapData.keySet().contains(key)) {
                filteredKeys.add(key);
            }
        }

        return filteredKeys;
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    /**
     * The session station list is emptied before the view selects the station at the given index.
     */
    @Override
    public void onStationSelected(int station) {
        clearSelectedStations();
        view.selectStationAt(station);
    }

    /**
     * Paging controls appear only above 1: a value of 2 shows them, and 1 or 0 hides them.
     */
    @Override
    public void onPageChanged(int station) {
        if (station > 1) {
            view.showMultiPageControls();
        } else {
            view.hideMultiPageControls();
        }
    }

    /**
     * Rebuilds the shared FilterState selections with every known filter and sort key set to
     * false, then marks the keys saved in preferences. Saved keys no longer known are skipped.
     * E.g. filter keys {a, b}, sort keys {c} and saved {b, z} give a=false, b=true, c=false,
     * return [b] and show a count of 1. A key present in both maps appears once.
     */
    @Override
    public ArrayList<String> loadSelectedProducts() {
        Map<String, String> filters = StationFinderSession.getInstance().getFilterParams();
        Map<String, String> sorts = StationFinderSession.getInstance().getSortParams();
        Set<String> selectedFilters = PreferenceHelper.getStringSet(context, PreferenceHelper.KEY_SELECTED_FILTERS);

        // Reset filter selection to false
        Map<String, Boolean> selections = new HashMap<>();

        if (filters != null && filters.keySet().size() > 0) {
            for(String key : filters.keySet()) {
                selections.put(key, false);
            }
        }

        if (sorts != null && sorts.keySet().size() > 0) {
            for(String key : sorts.keySet()) {
                selections.put(key, false);
            }
        }

        // Mark saved items as selected
        ArrayList<String> selected = new ArrayList<>();
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            for (String item : selectedFilters) {
                // Skip saved keys that are no longer known
                if (selections.containsKey(item)) {
                    selections.put(item, true);
                    selected.add(item);
                }
            }
        }

        FilterState.getInstance().setSelections(selections);

        if (selected.size() > 0) {
            view.showSelectedCount(selected.size());
        } else {
            view.showEmptySelection();
        }

        return selected;
    }

    @Override
    public void subscribeToStationEvents() {
        // The subscription is added to the presenter's disposables. Store work runs on the io
        // scheduler and events are delivered on the main thread, where the view calls happen.
        getDisposables().add(StationScreenStore.getInstance().getStates()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<StationScreenArgs>() {
                    @Override
                    public void accept(StationScreenArgs args) {
                        // A false show-filters flag shows an error and skips the marker change.
                        // Otherwise the show-list flag chooses between removing and adding the
                        // event's station marker, and the show-map flag is passed along.
                        if(!args.getShowFilters()) {
                            view.showSelectionError();
                            return;
                        }
                        if(args.getShowList()) {
                            view.removeStationMarker(args.getStation(), args.getShowMap());
                        } else {
                            view.addStationMarker(args.getStation(), args.getShowMap());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only logged; in RxJava an error ends the stream, so later
                        // store events are not received until subscribing again.
                        Logger.debug(TAG,"error trying to emit station list selected event");
                    }
                }));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only update the ui with the first updated location
        if (!locationSent) {
            view.centerOnLocation(location);
            locationSent = true;
        }
    }

    /**
     * Google Maps, when flagged, takes the first slot and Waze follows it. With both flags false
     * the result is null, so callers must check for null.
     */
    @Override
    public List<String> buildNavigationOptions(Context context, boolean mapsInstalled, boolean wazeInstalled) {
        List<String> options = new ArrayList<>();

        int index = 0;

        if (mapsInstalled) {
            options.add(index, context.getString(StationFinderStringIds.stationfinder_station_details_navigate_google));
            index++;
        }
        if (wazeInstalled) {
            options.add(index, context.getString(StationFinderStringIds.stationfinder_station_details_navigate_waze));
        }

        return options.size() > 0 ? options : null;
    }

    /**
     * The checked flag is set before the lookup, so each app is looked up at most once per
     * presenter. Later calls return the cached flag even if the app is installed or removed
     * afterwards.
     */
    @Override
    public boolean isNavigationAppInstalled(Intent navIntent, Context context, boolean waze)  {
        // Check if the result for the previous check exists
        if (!waze) {
            if (googleMapsChecked) return googleMapsInstalled;
            googleMapsChecked = true;
        } else {
            if (wazeChecked) return wazeInstalled;
            wazeChecked = true;
        }

        // Check if app is installed
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which jumps
            // to the catch.
            context.getPackageManager().getPackageInfo(waze ? "com.waze" : "com.google.android.apps.maps", 0);

            // Cache the new result
            if (waze) {
                wazeInstalled = true;
            } else {
                // Google Maps must also be enabled; an installed but disabled copy is cached and
                // reported as not installed.
                if (!context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0).enabled) {
                    googleMapsInstalled = false;
                    return false;
                } else {
                    googleMapsInstalled = true;
                }
            }

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Cache the new result
            if (e.getMessage().equalsIgnoreCase("com.waze")) {
                wazeInstalled = false;
            } else {
                googleMapsInstalled = false;
            }
            return false;
        }
    }

    /**
     * Appends, one per line and in selection order, the description of each selected key that is
     * in mapData and not in excludedFilters. E.g. keys [p1, p2] with p2 excluded give "desc1\n".
     * Empty mapData or null keys give an empty builder.
     */
    private StringBuilder buildSelectedNames(List<String> selectedKeys, Map<String, String> mapData, List<String> excludedFilters) {
        StringBuilder itemBuilder = new StringBuilder();

        if (!mapData.isEmpty() && selectedKeys != null) {
            for (String key : selectedKeys) {
                boolean addText = mapData.containsKey(key);
                // Skip keys in the excluded list
                if (excludedFilters != null && excludedFilters.contains(key)) {
                    addText = false;
                }

                if (addText) {
                    itemBuilder.append(mapData.get(key));
                    itemBuilder.append("\n");
                }
            }
        }

        return itemBuilder;
    }

    /**
     * Works like buildSelectedNames but with no exclusion list.
     */
    private StringBuilder buildNames(List<String> selectedKeys, Map<String, String> mapData) {
        StringBuilder itemBuilder = new StringBuilder();

        if (!mapData.isEmpty() && selectedKeys != null) {
            for (String key : selectedKeys) {
                if (mapData.containsKey(key)) {
                    itemBuilder.append(mapData.get(key));
                    itemBuilder.append("\n");
                }
            }
        }

        return itemBuilder;
    }

    /**
     * Coordinates are sent as strings from String.valueOf, and both lists must be non-null. Both
     * empty fetches all stations; only filters set uses the facilities request; only allFilters
     * set uses the products request. Both set passes allFilters, then filters.
     */
    @Override
    public Observable<Response<List<Station>>> fetchStations(StationService stationService, Location position, String searchString, List<String> filters, List<String> allFilters) {
        Observable<Response<List<Station>>> initialStations;

        // Pick the request by which of the lists are set
        if (filters.isEmpty() && allFilters.isEmpty()) {
            initialStations = stationService.getAllStations2(String.valueOf(position.getLatitude()), String.valueOf(position.getLongitude()), searchString);
        } else if (allFilters.isEmpty()) {
            initialStations = stationService.getStationsByFacilities2(String.valueOf(position.getLatitude()), String.valueOf(position.getLongitude()), searchString, filters);
        } else if (filters.isEmpty()) {
            initialStations = stationService.getStationsByProducts2(String.valueOf(position.getLatitude()), String.valueOf(position.getLongitude()), searchString, allFilters);
        } else {
            initialStations = stationService.getStationsByProductsAndFacilities2(String.valueOf(position.getLatitude()), String.valueOf(position.getLongitude()), searchString, allFilters, filters);
        }

        return initialStations;
    }

    /**
     * A null location is ignored. Inside the visible region the markers are cleared; outside it
     * the not-at-station state is shown.
     */
    @Override
    public void checkLocationInBounds(GoogleMap map, Location current) {
        if (current != null) {
            LatLng position = dataProvider.toLatLng(current);

            // Update ui if the location is outside the visible map area
            if (!dataProvider.getVisibleBounds(map).contains(position)) {
                view.showNotAtStation();
            } else {
                view.clearMarkers();
            }
        }
    }

    /**
     * The tapped point becomes a Location with only latitude and longitude, shown as the user's
     * position after the existing markers are cleared.
     */
    @Override
    public void onMapTapped(LatLng tap) {
        Location location = dataProvider.toLocation(tap);
        view.clearMarkers();
        view.showUserLocation(location);
    }

    /**
     * After the base detach, the shared store's state is reset.
     */
    @Override
    public void detachView() {
        super.detachView();
        StationScreenStore.getInstance().reset();
    }
}
