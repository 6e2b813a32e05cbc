/*
 * Runs a station finder screen: a main map filled with station markers from a location search, and
 * a hideable bottom sheet that shows one station's details above a second, smaller map. A location
 * reaches the fragment through centerOnLocation or showUserLocation, which calls performSearch;
 * its results draw markers and fill stationsByLatLng, and a marker tap then uses that map to find
 * the station and show it with showStationDetails. Each bottom sheet state change runs the
 * callback from initBottomSheetCallback, which sets the floating buttons, options menu, header
 * theme and back-action target. The fields userLocation, searchLocation, fromSearch,
 * selectedLatLng, stationsByLatLng and mapLoaded are shared by these paths. onCreateView must bind
 * the views and request the main map before onViewCreated attaches the sheet callback, and marker
 * calls are ignored until the main map reports it has loaded.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler;
import com.bp.mobile.bpme.commonlibrary.utils.LoggingConsumer;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.commonlibrary.utils.ThemeUtils;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper;
import com.bp.mobile.bpme.stationfinderlibrary.PlacesSearchService;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderColors;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderDrawables;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderLayouts;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderMenus;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderSession;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Route2;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.WeeklyOpeningHours;
import com.bp.mobile.bpme.stationfinderlibrary.favourites.FavouritesFragment;
import com.bp.mobile.bpme.stationfinderlibrary.favourites2.FilterFragment;
import com.bp.mobile.bpme.stationfinderlibrary.search.SearchEmptyListener;
import com.bp.mobile.bpme.stationfinderlibrary.search.SearchFragment;
import com.bp.mobile.bpme.stationfinderlibrary.search.SearchSelectionListener;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;
import com.bp.mobile.bpme.stationfinderlibrary.stationlist.StationListFragment;
import com.bp.mobile.bpme.stationfinderlibrary.station.StationHours;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenStore;
import com.bp.mobile.bpme.stationfinderlibrary.ui.details.BottomSheetBehavior;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Response;

public class StationFinderFragment extends BaseFragment<StationFinderPresenter> implements OnMapReadyCallback, StationFinderView, View.OnClickListener, SearchSelectionListener,
        SearchEmptyListener, ProductListListener {

    /**
     * The log tag is taken from StationFinderController, the class newInstance actually creates,
     * not from this class.
     */
    private static final String TAG = StationFinderController.class.getSimpleName();

    /**
     * Read from a string resource in onCreate and passed unchanged to every fetchStations call as
     * the search limit.
     */
    private String searchLimit;
    /**
     * These two are compared by reference, not by value: centerOnLocation stores the same object
     * in both, so searchLocation != userLocation is true only after a search point such as a
     * picked place replaces searchLocation.
     */
    private Location userLocation, searchLocation;
    /**
     * True while the current search came from the user (place search, filter, sheet reset);
     * onMapReady and onResume ask for a location only when this is false and no user location is
     * known yet.
     */
    private boolean fromSearch;

    private BottomSheetBehavior bottomSheetBehavior;
    private NestedScrollView bottomSheetScroll;
    private LinearLayout detailedHoursContainer;
    private ImageView expandHoursIcon, favIcon;
    protected TextView subtitleStation;
    private TextView titleStation, addressStation, completeAddressStation, favButton, otherFacilitiesText, productsText;
    private TextView mondayHours, tuesdayHours, wednesdayHours, thursdayHours, fridayHours, saturdayHours,
            sundayHours;
    private TextView callButton;
    private ImageView callIcon;
    private LinearLayout facilitySection, productSection, topHeaderContainer;
    protected RelativeLayout hoursContainer;

    SupportMapFragment stationDetailsMap;
    private GoogleMap googleMap;
    FloatingActionButton locationFab, filterFab;
    private Button searchAreaButton;

    private View rootView;
    private TextView filterCountText;
    private FrameLayout badgeLayout;

    /**
     * Last non-zero filter count, kept so that the state 6 branch of the sheet callback can show
     * the badge again after other states hid it.
     */
    private int badgeCount;

    private int primaryTextColor;
    private int inverseTextColor;

    /**
     * Coordinates of the station shown in the sheet; the navigation intents and the favourite
     * toggle all read it, so it must be set before any of them runs.
     */
    LatLng selectedLatLng;
    /**
     * Centre of the latest search; it is added to the camera bounds so that the searched point
     * stays on screen together with the results.
     */
    LatLng searchCenter;
    private Observable<Response<List<Station>>> searchRequest;
    /**
     * Looks up the Station behind a marker by its exact coordinates, which works because LatLng
     * compares by value. Entries are added here but never removed, so a station from an earlier
     * search can still be matched.
     */
    private HashMap<LatLng, Station> stationsByLatLng = new HashMap<>();

    /**
     * Holds the search subscriptions so that onDestroy can dispose them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by the main map's loaded callback; addStationMarker and removeStationMarker drop
     * their calls until it is true rather than queueing them.
     */
    private boolean mapLoaded = false;

    private String getRegionCode() {
        // Returns the user id that IdTokenReader reads from the payment source's context; it is
        // used only as the group argument when tracking failed searches.
        return IdTokenReader.instance.getUserId(SessionManager.getInstance().getPaymentSource().getContext());
    }

    private void collapseBottomSheet() {
        // State 6 is the resting map state: the sheet callback restores the filter button, badge
        // and menu when it sees this value.
        bottomSheetBehavior.setState(6);
    }

    private void initColors() {
        primaryTextColor = ThemeUtils.getThemeColor(android.R.attr.textColorPrimary, getActivity());
        inverseTextColor = ThemeUtils.getThemeColor(android.R.attr.textColorPrimaryInverse, getActivity());
    }

    private void showFavourites() {
        // Works on a copy of the stored favourites and opens the favourites screen only when at
        // least one id is saved; otherwise a snackbar explains that the list is empty.
        Set<String> stringSet = new HashSet<>(PreferenceHelper.getStringSet(getActivity(), PreferenceHelper.FAVOURITES));
        if (!stringSet.isEmpty()) {
            FavouritesFragment favouritesFragment = FavouritesFragment.newInstance();
            SessionManager.getInstance().getHostView().addFragment(favouritesFragment, true, StationFinderColors.white2);
        } else {
            showSnackbar(StationFinderStringIds.stationfinder_favorite_empty_message);
        }
    }

    private void setFilterButtonActive() {
        // Gives the floating button its filter role, with the filter icon and the accent tint,
        // which the state 6 branch of onClick relies on to open FilterFragment.
        filterFab.setImageResource(StationFinderDrawables.ic_filter);
        filterFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), StationFinderColors.bp_color_accent)));
        setFilterFabVisible(true);
    }

    private void setStationMapVisible(boolean visible) {
        // The details map fragment may not have a view yet, so the call does nothing in that case;
        // when hidden it uses INVISIBLE, which keeps its layout space.
        if (stationDetailsMap.getView() != null) {
            if (visible) {
                stationDetailsMap.getView().setVisibility(View.VISIBLE);
            } else {
                stationDetailsMap.getView().setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showDirectionsIcon() {
        // Checks isAdded because getActivity is needed to resolve the accent colour.
        if (isAdded()) {
            setFilterFabIcon(StationFinderDrawables.ic_directions_car, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), StationFinderColors.bp_color_accent)));
        }
    }

    private void setFilterFabVisible(boolean visible) {
        filterFab.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void showNoResultsDialog() {
        // Both buttons close the dialog. The positive one first clears the stored last search and
        // reloads the selected products, then searches again around searchLocation, which asks for
        // a fresh location if that is null.
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(StationFinderStringIds.stationfinder_no_results_title));
            builder.setMessage(getString(StationFinderStringIds.stationfinder_no_results_message));
            builder.setPositiveButton(getString(StationFinderStringIds.stationfinder_no_results_positive_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceHelper.putString(getActivity(), PreferenceHelper.LAST_SEARCH, null);
                    presenter.loadSelectedProducts();
                    searchNearLocation(searchLocation);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(StationFinderStringIds.stationfinder_no_results_negative_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    private void showStationList() {
        // Opens the list only when the session holds a non-empty station list from the last
        // successful search; otherwise a snackbar shows the location error message.
        if (StationFinderSession.getInstance().getStations() != null && !StationFinderSession.getInstance().getStations().isEmpty()) {
            StationListFragment stationListFragment = StationListFragment.newInstance();
            SessionManager.getInstance().getHostView().addFragment(stationListFragment, true, StationFinderColors.white2);
        } else {
            showSnackbar(StationFinderStringIds.stationfinder_location_error_message);
        }
    }

    private void showCarIcon() {
        // Same button as the filter and directions icons, here with a white tint; it is used while
        // the sheet is in state 1 or 3.
        setFilterFabIcon(StationFinderDrawables.ic_directions_car_2, ColorStateList.valueOf(Color.WHITE));
    }

    public static StationFinderFragment newInstance() {
        // Returns a StationFinderController, which the return type requires to be a subclass of
        // this fragment, and gives it an empty argument bundle.
        Bundle args = new Bundle();
        StationFinderController fragment = new StationFinderController();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEmptyResults() {
        // Passes a string resource id, not a place, to the presenter when a search returns
        // nothing.
        presenter.onStationSelected(StationFinderStringIds.stationfinder_no_location_found_message);
    }

    @Override
    public void clearMarkers() {
        // Despite its name, this only hides the "search this area" button; map markers are left as
        // they are.
        searchAreaButton.setVisibility(View.GONE);
    }

    @Override
    public void showSelectedStations(String drivingProduct) {
        productSection.setVisibility(View.VISIBLE);
        productsText.setText(drivingProduct);
    }

    @Override
    public void showSelectedProducts(String s) {
        facilitySection.setVisibility(View.VISIBLE);
        otherFacilitiesText.setText(s);
    }

    public void closeStationDetails() {
        // Moves the sheet to state 5 and clears the host's back-action target so that no stale
        // close action stays registered.
        bottomSheetBehavior.setState(5);
        SessionManager.getInstance().getHostView().setScreenTarget(null);
    }

    public int getBottomSheetState() {
        return bottomSheetBehavior.getState();
    }

    public void moveToUserLocation() {
        // Does nothing until onMapReady has stored the map; it expects userLocation to be set, so
        // callers such as onClick check that first.
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), 16f)));
        }
    }

    public void openGoogleMaps() {
        // Builds a google.navigation URI from selectedLatLng and pins the intent to the Google
        // Maps package, so only that app can handle it.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + selectedLatLng.latitude + "," + selectedLatLng.longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        TrackingManager.getInstance().trackAction(getContext(), "google_maps");
        startActivity(mapIntent);
    }

    public void openWaze() {
        // Uses a waze URI with navigate=yes and no package, so the system chooses the handler.
        Uri wazeUri = Uri.parse("waze://?ll=" + selectedLatLng.latitude + "," + selectedLatLng.longitude + "&navigate=yes");
        Intent intent = new Intent(Intent.ACTION_VIEW, wazeUri);
        TrackingManager.getInstance().trackAction(getContext(), "waze_maps");
        startActivity(intent);
    }

    // Updates the screen whenever the station details sheet changes its state
    public void initBottomSheetCallback() {
        // Each branch sets the screen for one sheet state. States 1 and 3 show the details map,
        // hide the location button and switch the floating button to the car icon, or hide it when
        // no navigation app is found. State 4 hides the floating button. States 5 and 6 bring back
        // the menu, the light header and the location button, and check the map bounds again.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == 1) {
                    presenter.onBottomSheetOpened();
                    clearMarkers();
                    setHasOptionsMenu(false);
                    locationFab.setVisibility(View.GONE);
                    if (!presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), false)
                            && !presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true)) {
                        setFilterFabVisible(false);
                    } else {
                        showCarIcon();
                    }
                    setDetailsTheme(false);
                    badgeLayout.setVisibility(View.INVISIBLE);
                    setStationMapVisible(true);
                } else if (newState == 3) {
                    // Only state 3 registers the back-action target here; that target closes the
                    // details while the sheet is in state 3 or 4.
                    registerActionCallback();
                    presenter.onBottomSheetOpened();
                    clearMarkers();
                    locationFab.setVisibility(View.GONE);
                    if (!presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), false)
                            && !presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true)) {
                        setFilterFabVisible(false);
                    } else {
                        showCarIcon();
                    }
                    setDetailsTheme(false);
                    setHasOptionsMenu(false);
                    setStationMapVisible(true);
                    badgeLayout.setVisibility(View.INVISIBLE);
                    // Asks the sheet to lay itself out again after its contents and visibility
                    // changed in this branch.
                    bottomSheet.requestLayout();
                } else if (newState == 4) {
                    presenter.onBottomSheetOpened();
                    clearMarkers();
                    setFilterFabVisible(false);
                    setHasOptionsMenu(false);
                    setDetailsTheme(false);
                } else if (newState == 5) {
                    locationFab.setVisibility(View.VISIBLE);
                    // Shows the loading indicator only when the fragment is visible, unlike state
                    // 6, which always calls it.
                    if (isVisible()) {
                        presenter.showLoading();
                    }
                    setHasOptionsMenu(true);
                    if (!presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), false)
                            && !presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true)) {
                        setFilterFabVisible(false);
                    } else {
                        showDirectionsIcon();
                    }
                    setDetailsTheme(true);
                    badgeLayout.setVisibility(View.INVISIBLE);
                    bottomSheet.requestLayout();
                    // Resets the sheet's scroll so that the next station opens at its top.
                    bottomSheet.scrollTo(0, 0);
                    presenter.checkLocationInBounds(googleMap, searchLocation);
                    SessionManager.getInstance().getHostView().setScreenTarget(null);
                } else if (newState == 6) {
                    locationFab.setVisibility(View.VISIBLE);
                    presenter.showLoading();
                    setHasOptionsMenu(true);
                    setDetailsTheme(true);
                    // Needs an attached activity to resolve the accent colour; without one, the
                    // button keeps its previous icon.
                    if (getActivity() != null && isAdded()) {
                        setFilterButtonActive();
                    }
                    // Shows the saved badgeCount again, since state 6 is the only state in which
                    // showSelectedCount shows the badge.
                    showSelectedCount(badgeCount);
                    presenter.checkLocationInBounds(googleMap, searchLocation);
                    SessionManager.getInstance().getHostView().setScreenTarget(null);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    public void registerActionCallback() {
        // The host calls run on its back or close action; outside states 3 and 4 the call does
        // nothing, so it cannot close a sheet that is already down.
        SessionManager.getInstance().getHostView().setScreenTarget(new ActionCallback() {
            @Override
            public void run() {
                if (bottomSheetBehavior.getState() == 3 || bottomSheetBehavior.getState() == 4) {
                    closeStationDetails();
                }
            }
        });
    }

    @Override
    protected StationFinderPresenter createPresenter() {
        // Builds the presenter with this fragment as its view, a map data provider and the shared
        // scheduler provider.
        return new StationFinderPresenterImpl(getActivity(), this, new DefaultMapDataProvider(getActivity()), SchedulerProviderImpl.getInstance());
    }

    public void searchNearLocation(Location location) {
        if (googleMap != null) {
            // Clears old markers before the new search; stationsByLatLng is kept.
            googleMap.clear();
        }
        fromSearch = true;
        // Sets fromSearch and moves the sheet to state 6 before searching, so that performSearch's
        // result branch can add the search-point marker.
        collapseBottomSheet();
        if (location != null) {
            performSearch(location);
        } else {
            requestLocation();
        }
    }

    @Override
    public void showProgress() {
        if (isAdded()) {
            // Despite its name, this sets the toolbar. A non-empty user id gives a title with no
            // navigation icon; otherwise a back arrow pops the fragment back stack.
            String userId = IdTokenReader.instance.getUserId(getContext());
            if (!userId.isEmpty()) {
                SessionManager.getInstance().getHostView().setToolbar(
                        getString(StationFinderStringIds.stationfinder_title),
                        0,
                        StationFinderDrawables.gradient_background);
                return;
            }
            SessionManager.getInstance().getHostView().setToolbar(
                    getString(StationFinderStringIds.stationfinder_title),
                    StationFinderDrawables.ic_arrow_back_white_24dp,
                    StationFinderDrawables.gradient_background,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getFragmentManager().popBackStack();
                        }
                    },0);
        }
    }

    @Override
    public void hideProgress() {
        if (isAdded()) {
            // Despite its name, this shows the data-fetch error dialog, and only while the
            // fragment is attached.
            showAlertDialog(getString(StationFinderStringIds.stationfinder_error_fetching_data_title), getString(StationFinderStringIds.stationfinder_error_fetching_data_message), getString(android.R.string.ok));
        }
    }

    @Override
    public void onProductsSelected(List<String> productList) {
        // Called by FilterFragment after the user changes products: reloads the saved selection,
        // then searches again at the current search point.
        presenter.loadSelectedProducts();
        searchNearLocation(searchLocation);
    }

    @Override
    public void selectStationAt(int index) {
        // The index is passed to showSnackbar, which resolves it with getString, so it must be a
        // valid string resource id. Like searchNearLocation, this clears the map and moves the
        // sheet to state 6 first.
        googleMap.clear();
        fromSearch = true;
        collapseBottomSheet();
        showSnackbar(index);
    }

    @Override
    public void onStationSelected(PlaceInfo info) {
        // Turns the chosen place into a Location with an empty provider name and makes it the
        // search point. Since it is a new object, searchLocation != userLocation becomes true and
        // the results get an extra pin.
        Location location = new Location("");
        location.setLatitude(info.latLng.latitude);
        location.setLongitude(info.latLng.longitude);
        searchLocation = location;
        searchNearLocation(location);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        googleMap = map;
        // Asks for a location only on a first start with no search in progress; if a place search
        // already set fromSearch, the user's position is not requested.
        if (!fromSearch && userLocation == null) {
            requestLocation();
        }

        setFilterFabVisible(true);

        // Returning true consumes the tap, so the map's default marker handling is skipped; the
        // tapped station is shown in the sheet and on the details map instead.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onMarkerSelected(marker);
                showMarkerOnMap(marker.getPosition());
                return true;
            }
        });

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map moves the sheet back to state 6 and restores the filter
                // button, which needs an attached activity for its colour.
                collapseBottomSheet();
                if(getActivity() != null && isAdded()){
                    setFilterButtonActive();
                }
            }
        });

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Runs after every camera move ends; the presenter compares the view with the
                // search point and may call showNotAtStation to offer "search this area".
                presenter.checkLocationInBounds(map, searchLocation);
            }
        });

        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
            }
        });
    }

    private void onMarkerSelected(Marker marker) {
        // Always records the tapped position. If the marker is not a known station, such as the
        // search-point pin, the sheet moves to state 6 instead of opening details.
        selectedLatLng = marker.getPosition();
        if (!stationsByLatLng.isEmpty()) {
            Station station = stationsByLatLng.get(marker.getPosition());
            if (station != null) {
                showStationDetails(station, false);
            } else {
                collapseBottomSheet();
            }
        } else {
            collapseBottomSheet();
        }
    }

    @Override
    public void removeStationMarker(Station station, boolean userLocation) {
        // Despite its name, this registers the station under its coordinates, opens its details
        // and shows it on the details map. Registering it first lets showMarkerOnMap find it and
        // draw its brand icon.
        if (isAdded() && mapLoaded) {
            LatLng latLng = new LatLng(station.getLat(), station.getLon());
            stationsByLatLng.put(latLng, station);
            showStationDetails(station, userLocation);
            showMarkerOnMap(latLng);
            StationScreenStore.getInstance().reset();
        }
    }

    public void setHoursText(TextView textView, Route2 route) {
        textView.setText(formatHours(route));
    }

    public String formatHours(Route2 route) {
        // Expects times as HH:mm:ss. The pair 00:00:00 to 23:59:00 is shown as open 24 hours.
        // Otherwise the seconds are cut off, giving 08:30 from 08:30:00; the part before the last
        // three characters is the hour (08, so 8), and the last two are the minute (30).
        final String START_TIME = route.getFrom();
        final String END_TIME = route.getTo();

        if (route.getFrom().equals("00:00:00") && route.getTo().equals("23:59:00")) {
            return getString(StationFinderStringIds.open_24_hours);
        }

        try {
            String start = START_TIME.substring(0, START_TIME.length() - 3);
            String end = END_TIME.substring(0, END_TIME.length() - 3);

            // Calendar.getInstance starts from the current date and time, but only the hour and
            // minute are set and then formatted, so the date has no effect on the text.
            Calendar date = Calendar.getInstance();
            date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(start.substring(0, start.length() - 3)));
            date.set(Calendar.MINUTE, Integer.parseInt(start.substring(start.length() - 2)));

            Calendar endDate = Calendar.getInstance();
            endDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(end.substring(0, end.length() - 3)));
            endDate.set(Calendar.MINUTE, Integer.parseInt(end.substring(end.length() - 2)));

            // With the pattern h:mm a, hour 8 and minute 30 become 8:30 followed by the AM/PM
            // marker.
            start = DateHelper.formatDate(date.getTime(), "h:mm a");
            end = DateHelper.formatDate(endDate.getTime(), "h:mm a");

            return String.format(getString(StationFinderStringIds.open_from), start, end);
        } catch (NumberFormatException exception) {
            // A non-numeric hour or minute does not fail the sheet; the open_from text is filled
            // with "0" for both times.
            return String.format(getString(StationFinderStringIds.open_from), "0", "0");
        }
    }

    protected void showStationDetails(Station station, boolean userLocation) {
        selectedLatLng = new LatLng(station.getLat(), station.getLon());
        titleStation.setText(StationHours.getBrandLabel(station, getContext()));
        // The street, city and postcode are joined once and used in two places: inside the address
        // string resource and on its own in the full address field.
        String stationAddress = StringUtils.formatFullName(station.getLoc().getStreet(), station.getLoc().getCity(), station.getLoc().getPc());
        addressStation.setText(getString(StationFinderStringIds.address, stationAddress));
        subtitleStation.setText(StationHours.formatHours(rootView.getContext(), StationHours.getTodayHours(station.getHours())));
        completeAddressStation.setText(stationAddress);
        // The presenter builds the product and facility text and calls back showSelectedStations
        // and showSelectedProducts, or showNoStations and showNoProducts when there is nothing.
        presenter.showStations(station.getProducts());
        presenter.showProducts(station.getFacilities());
        // Stores the phone number as the call button's IME action label; the call click handler
        // reads it back from there to build the dial intent.
        callButton.setImeActionLabel(station.getLoc().getTel(), 0);

        String stationId = station.getId();
        // The star icon reflects whether this station's id is in the saved favourites set at the
        // moment the details open.
        Set<String> stringSet = new HashSet<>(PreferenceHelper.getStringSet(getActivity(), PreferenceHelper.FAVOURITES));
        if (stringSet.contains(stationId)) {
            favIcon.setImageResource(StationFinderDrawables.ic_grade);
        } else {
            favIcon.setImageResource(StationFinderDrawables.ic_star_border_fav);
        }

        if (station.getHours() != null && station.getHours().size() > 0) {
            hoursContainer.setVisibility(View.VISIBLE);
            // Entry i of the hours list fills weekday i, from Monday at index 0 to Sunday at index
            // 6, using only the first Route2 of that day. Entries past index 6 are ignored, and
            // null entries leave that day's text unchanged.
            for (int i = 0; i < station.getHours().size(); i++) {
                WeeklyOpeningHours w = station.getHours().get(i);
                if (w != null) {
                    switch (i) {
                        case 0:
                            setHoursText(mondayHours, w.getMon().get(0));
                            break;
                        case 1:
                            setHoursText(tuesdayHours, w.getTue().get(0));
                            break;
                        case 2:
                            setHoursText(wednesdayHours, w.getWed().get(0));
                            break;
                        case 3:
                            setHoursText(thursdayHours, w.getThu().get(0));
                            break;
                        case 4:
                            setHoursText(fridayHours, w.getFri().get(0));
                            break;
                        case 5:
                            setHoursText(saturdayHours, w.getSat().get(0));
                            break;
                        case 6:
                            setHoursText(sundayHours, w.getSun().get(0));
                            break;
                    }
                }
            }
        } else {
            // With no hours at all, both the summary row and the expanded list are hidden, and the
            // expand icon is reset so the next station starts collapsed.
            hoursContainer.setVisibility(View.GONE);
            detailedHoursContainer.setVisibility(View.GONE);
            expandHoursIcon.setImageResource(StationFinderDrawables.ic_expand_more_black_24dp);
        }

        // The car icon from the sheet callback is swapped for the directions icon when either
        // navigation app is present.
        if (presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), false)
                || presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true)) {
            showDirectionsIcon();
        }

        // The flag decides the sheet state: true opens state 3 and false opens state 5.
        if (userLocation) {
            bottomSheetBehavior.setState(3);
        } else {
            bottomSheetBehavior.setState(5);
        }
    }

    @Override
    public void addStationMarker(Station station, boolean userLocation) {
        // Same as removeStationMarker but without adding the station to stationsByLatLng, so the
        // details map draws a brand icon only if the station was already registered.
        if (isAdded() && mapLoaded) {
            showStationDetails(station, userLocation);
            showMarkerOnMap(new LatLng(station.getLat(), station.getLon()));
            StationScreenStore.getInstance().reset();
        }
    }

    private void showMarkerOnMap(final LatLng latLng) {
        // Draws on the separate details map, not the main one. It adds the brand marker when the
        // station is known, zooms to 17, and turns off zoom controls, gestures and the map toolbar
        // so the preview stays fixed.
        stationDetailsMap.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                Station station = stationsByLatLng.get(latLng);
                if (station != null) {
                    int icon = StationHours.getBrandIcon(station);
                    MarkerOptions stationMarkerOption = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(icon));
                    googleMap.addMarker(stationMarkerOption);
                }
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 17f)));
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setAllGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
            }
        });
    }

    @Override
    public void centerOnLocation(Location location) {
        // Stores the same object in both fields, which makes searchLocation == userLocation, so
        // the search that follows adds no extra pin. showUserLocation runs that search, and the
        // camera then moves to zoom 16.
        userLocation = location;
        searchLocation = location;
        if (location != null && googleMap != null) {
            showUserLocation(location);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16f)));
        }
    }

    private void searchNearLocationMarker(Location location) {
        // Used when a search gives no stations or fails: it moves the camera to the location and
        // adds a plain pin only when this is a searched point, not the user's own position.
        if (location != null) {
            LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(locationLatLng, 17f)));
            if (searchLocation != userLocation) {
                MarkerOptions markerOptions = new MarkerOptions().position(locationLatLng);
                googleMap.addMarker(markerOptions);
            }
        }
    }

    private void stopLocationUpdates() {
        // Runs from onStop and only asks the presenter to clear the station selection.
        presenter.clearStationSelection();
    }

    private void showSnackbar(int message) {
        // Shows the message for 4000 milliseconds, anchored to the fragment's root view.
        SnackbarHelper.makeStyledSnackbar(rootView, getString(message), 4000).show();
    }

    private void requestLocation() {
        // The location comes back asynchronously through the view callbacks, such as
        // centerOnLocation, which then start the search.
        presenter.registerForLocationUpdates();
    }

    public void performSearch(Location location) {
        showLoading();
        // The saved product keys are split into two lists, facilities and products, which are sent
        // as separate parameters of the same request.
        ArrayList<String> keyList = presenter.loadSelectedProducts();

        List<String> stationFacilities = presenter.filterByProductDescriptions(keyList);
        List<String> products = presenter.filterByAllProducts(keyList);
        searchCenter = new LatLng(location.getLatitude(), location.getLongitude());

        // The main map is cleared and set up only when a connection is available and the map is
        // ready; otherwise old markers stay until the result arrives.
        if (ConnectionChecker.getInstance().isConnected(this) && googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.clear();
        }

        searchRequest = presenter.fetchStations(PlacesSearchService.getInstance(), location, searchLimit, products, stationFacilities);
        // The request runs on the io scheduler and its result is handled on the main thread, which
        // is required because the handlers change views and the GoogleMap.
        disposables.add(searchRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingConsumer<Response<List<Station>>>(TAG) {
                    @Override
                    public void accept(Response<List<Station>> responseList) {
                        super.accept(responseList);
                        Logger.formatMessage(TAG, "onNext");
                        if (responseList.isSuccessful()) {
                            List<Station> list = responseList.body();
                            // A non-empty result replaces the session station list used by the
                            // list screen, adds one brand marker per station, and moves the camera
                            // to bounds that cover all stations plus searchCenter, with 150 pixels
                            // of padding.
                            if (list != null && !list.isEmpty()) {
                                StationFinderSession.getInstance().setStations(list);
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (Station s : list) {
                                    LatLng latLng = new LatLng(s.getLat(), s.getLon());
                                    int icon = StationHours.getBrandIcon(s);
                                    MarkerOptions stationMarkerOption = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(icon));
                                    builder.include(stationMarkerOption.getPosition());
                                    stationsByLatLng.put(latLng, s);
                                    googleMap.addMarker(stationMarkerOption);
                                }
                                builder.include(searchCenter);
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 150);

                                // The extra pin at searchCenter is added only for a user-started
                                // search whose point differs from the user's own location,
                                // compared by reference.
                                if (fromSearch && searchLocation != userLocation) {
                                    MarkerOptions markerOptions = new MarkerOptions().position(searchCenter);
                                    googleMap.addMarker(markerOptions);
                                }

                                googleMap.moveCamera(cameraUpdate);
                                TrackingManager.getInstance().trackStationFinder(getContext(), String.valueOf(list.size()));
                            } else {
                                // An empty but successful reply clears the presenter's list, shows
                                // the searched point, and tracks a result count of "0".
                                presenter.clearStationList();
                                searchNearLocationMarker(location);
                                TrackingManager.getInstance().trackStationFinder(getContext(), String.valueOf(0));
                            }
                            hideLoading();
                        } else {
                            Logger.formatMessage(TAG, "onError");
                            hideLoading();
                            presenter.hideLoading();
                            searchNearLocationMarker(location);
                            // A failed HTTP reply is tracked with its status code, the user id
                            // from getRegionCode and the current time; a thrown error below is
                            // tracked with a fixed message instead.
                            TrackingManager.getInstance().trackGroup(getContext(), getRegionCode(), DateHelper.currentFormattedDateTime(), String.valueOf(responseList.code()));
                        }
                    }
                }, new LoggingConsumer<Throwable>(TAG) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        Logger.formatMessage(TAG, "onError");
                        hideLoading();
                        presenter.hideLoading();
                        searchNearLocationMarker(location);
                        TrackingManager.getInstance().trackGroup(getContext(), getRegionCode(), DateHelper.currentFormattedDateTime(), "Error connecting to server");
                    }
                }));
        // searchLocation is set only after the request is built; the result handlers run later on
        // the main thread, so they read this new value.
        searchLocation = location;
    }

    @Override
    public void showStationMarkers() {
        // Despite its name, this sets the toolbar to the station details title with a close icon
        // that runs closeStationDetails.
        SessionManager.getInstance().getHostView().setToolbar(
                getString(StationFinderStringIds.stationfinder_station_details_title),
                StationFinderDrawables.ic_nav_close,
                StationFinderDrawables.gradient_background,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeStationDetails();
                    }
                }, 0);
    }

    @Override
    public void showSelectedCount(int count) {
        // The count is stored and shown only when it is non-zero and the sheet is in state 6; in
        // other cases the badge and the stored count are left as they were.
        if (count != 0 && getBottomSheetState() == 6) {
            badgeCount = count;
            if (badgeLayout != null) {
                badgeLayout.setVisibility(View.VISIBLE);
            }

            if (filterCountText != null) {
                filterCountText.setText(String.valueOf(count));
            }
        }
    }

    private void setFilterFabIcon(int drawable, ColorStateList colorStateList) {
        // Shared by the directions and car icon helpers; every change of icon also makes the
        // button visible.
        filterFab.setImageResource(drawable);
        filterFab.setBackgroundTintList(colorStateList);
        setFilterFabVisible(true);
    }

    @Override
    public void showUserLocation(Location location) {
        // Marks this as a user-position search, so performSearch adds no extra pin. It also clears
        // the map and moves the sheet to state 6 first, which needs googleMap to be set already.
        fromSearch = false;
        searchLocation = location;
        googleMap.clear();
        collapseBottomSheet();
        if (isAdded() && location != null) {
            performSearch(location);
        }
    }

    @Override
    public void onClick(View v) {
        // Location button: with no user location it asks for one; if the last search was elsewhere
        // it searches again around the user; otherwise it only moves the camera.
        if (v.getId() == ViewIds.fab_location) {
            clearMarkers();
            if (userLocation == null) {
                requestLocation();
            } else if (searchLocation != userLocation) {
                centerOnLocation(userLocation);
            } else {
                moveToUserLocation();
            }
        }

        // The visibility of the detailed hours list is the toggle state, and the arrow icon
        // follows it.
        if (v.getId() == ViewIds.hours_container) {
            if (detailedHoursContainer.getVisibility() == View.GONE) {
                detailedHoursContainer.setVisibility(View.VISIBLE);
                expandHoursIcon.setImageResource(StationFinderDrawables.ic_expand_less_black_24dp);
            } else {
                detailedHoursContainer.setVisibility(View.GONE);
                expandHoursIcon.setImageResource(StationFinderDrawables.ic_expand_more_black_24dp);
            }
        }

        if (v.getId() == ViewIds.fab_filter) {
            // Outside state 6 the button offers navigation, and the number of installed navigation
            // options is passed to the presenter. In state 6 it opens FilterFragment with this
            // fragment as the listener, so onProductsSelected runs the new search.
            if (bottomSheetBehavior.getState() != 6) {
                // bottom sheet station details tapped open Google Maps/Waze dialogue;
                boolean isGoogleMaps = presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), false);
                boolean isWaze = presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true);
                List<String> navigationList = presenter.buildNavigationOptions(getActivity(), isGoogleMaps, isWaze);
                presenter.onPageChanged(navigationList != null ? navigationList.size() : 0);
            } else {
                // otherwise open Filter
                FilterFragment filterFragment = FilterFragment.newInstance(presenter.loadSelectedProducts());
                filterFragment.setListener(this);
                SessionManager.getInstance().getHostView().addFragment(filterFragment, true, StationFinderColors.white2);
            }
        }

        if (v.getId() == ViewIds.call_button || v.getId() == ViewIds.call_icon) {
            // Dials the number stored by showStationDetails; ACTION_DIAL only opens the dialer
            // with the number and does not place the call.
            if (callButton.getImeActionLabel() != null) {
                String phone = callButton.getImeActionLabel().toString();
                if (phone != null) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                    startActivity(callIntent);
                }
            }
        }

        if (v.getId() == ViewIds.fav_button || v.getId() == ViewIds.fav_icon) {
            Gson gson = new Gson();
            // Only a station registered at selectedLatLng can be saved; otherwise the tap does
            // nothing.
            Station stationSelected = stationsByLatLng.get(selectedLatLng);
            if (stationSelected == null) {
                return;
            }
            String idStationSelected = stationSelected.getId();

            // Load preferences
            Set<String> stringSet = new HashSet<>(PreferenceHelper.getStringSet(getActivity(), PreferenceHelper.FAVOURITES));
            if (stringSet.contains(idStationSelected)) {
                // Remove from favourites
                stringSet.remove(idStationSelected);
                if (stringSet.isEmpty()) {
                    PreferenceHelper.putStringSet(getActivity(), PreferenceHelper.FAVOURITES, null);
                } else {
                    PreferenceHelper.putStringSet(getActivity(), PreferenceHelper.FAVOURITES, stringSet);
                }
                favIcon.setImageResource(StationFinderDrawables.ic_star_border_fav);
            } else {
                // Add to favourites
                stringSet.add(idStationSelected);
                PreferenceHelper.putStringSet(getActivity(), PreferenceHelper.FAVOURITES, stringSet);
                // Adding a favourite also saves the station as JSON under its own id, alongside
                // the id set.
                PreferenceHelper.putString(getActivity(), idStationSelected, gson.toJson(stationsByLatLng.get(selectedLatLng)));
                favIcon.setImageResource(StationFinderDrawables.ic_grade);
            }
        }

        if (v.getId() == ViewIds.search_this_area_button) {
            if (googleMap != null) {
                // Passes the current camera centre to the presenter as the new search point.
                presenter.onMapTapped(googleMap.getCameraPosition().target);
            }
        }
    }

    @Override
    public void showSelectionError() {
        // Only resets the station screen store; nothing is shown to the user.
        StationScreenStore.getInstance().reset();
    }

    @Override
    public void showEmptyState() {
        // Shows the no-results dialog, which offers to search again without the stored last
        // search.
        showNoResultsDialog();
    }

    @Override
    public void showNotAtStation() {
        // Shows the "search this area" button; clearMarkers and the sheet callback hide it again.
        searchAreaButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptySelection() {
        // Resets the stored count so that state 6 does not show an old badge; the badge is hidden
        // only when the count text view exists.
        badgeCount = 0;
        if (filterCountText != null) {
            badgeLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options menu from the start; the sheet callback turns it off in states 1, 3
        // and 4 and back on in 5 and 6.
        setHasOptionsMenu(true);
        searchLimit = getString(StationFinderStringIds.limit);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the search, station list and favourites items that onOptionsItemSelected
        // handles.
        inflater.inflate(StationFinderMenus.menu_stationfinder_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(StationFinderLayouts.stationfinder_fragment, container, false);
        // The layout has two map fragments, the main map_view and the small station_details_map,
        // both looked up in the child fragment manager after inflation.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.map_view);
        stationDetailsMap = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.station_details_map);
        bottomSheetScroll = (NestedScrollView) rootView.findViewById(ViewIds.bottom_sheet);
        topHeaderContainer = (LinearLayout) rootView.findViewById(ViewIds.top_header_container);
        titleStation = (TextView) rootView.findViewById(ViewIds.title_station);
        addressStation = (TextView) rootView.findViewById(ViewIds.address_station);
        subtitleStation = (TextView) rootView.findViewById(ViewIds.subtitle_station);
        detailedHoursContainer = (LinearLayout) rootView.findViewById(ViewIds.detailed_hours_container);
        expandHoursIcon = (ImageView) rootView.findViewById(ViewIds.expand_hours_icon);
        hoursContainer = (RelativeLayout) rootView.findViewById(ViewIds.hours_container);
        completeAddressStation = (TextView) rootView.findViewById(ViewIds.complete_address_station);
        favIcon = (ImageView) rootView.findViewById(ViewIds.fav_icon);
        favButton = (TextView) rootView.findViewById(ViewIds.fav_button);
        otherFacilitiesText = (TextView) rootView.findViewById(ViewIds.other_facilities);
        productsText = (TextView) rootView.findViewById(ViewIds.products);
        productSection = (LinearLayout) rootView.findViewById(ViewIds.product_section);
        facilitySection = (LinearLayout) rootView.findViewById(ViewIds.facility_section);
        mondayHours = (TextView) rootView.findViewById(ViewIds.monday_hours);
        tuesdayHours = (TextView) rootView.findViewById(ViewIds.tuesday_hours);
        wednesdayHours = (TextView) rootView.findViewById(ViewIds.wednesday_hours);
        thursdayHours = (TextView) rootView.findViewById(ViewIds.thursday_hours);
        fridayHours = (TextView) rootView.findViewById(ViewIds.friday_hours);
        saturdayHours = (TextView) rootView.findViewById(ViewIds.saturday_hours);
        sundayHours = (TextView) rootView.findViewById(ViewIds.sunday_hours);
        callButton = (TextView) rootView.findViewById(ViewIds.call_button);
        callIcon = (ImageView) rootView.findViewById(ViewIds.call_icon);

        hoursContainer.setOnClickListener(this);
        callButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        callIcon.setOnClickListener(this);
        favIcon.setOnClickListener(this);

        // The sheet is made hideable, and its behaviour is stored before any state changes;
        // collapseBottomSheet and the callback both depend on it.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetScroll);
        bottomSheetBehavior.setHideable(true);

        locationFab = (FloatingActionButton) rootView.findViewById(ViewIds.fab_location);
        filterFab = (FloatingActionButton) rootView.findViewById(ViewIds.fab_filter);

        locationFab.setOnClickListener(this);
        filterFab.setOnClickListener(this);
        // onMapReady runs later, once the main map is available, and calls made before then find
        // googleMap null.
        supportMapFragment.getMapAsync(this);

        filterCountText = (TextView) rootView.findViewById(ViewIds.filter_count);
        badgeLayout = (FrameLayout) rootView.findViewById(ViewIds.badge_layout);

        searchAreaButton = (Button) rootView.findViewById(ViewIds.search_this_area_button);
        searchAreaButton.setOnClickListener(this);

        initColors();

        // Pans the window instead of resizing it when the keyboard opens; onDestroyView switches
        // the mode to hidden.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return rootView;
    }

    void setDetailsTheme(boolean isLight) {
        // true gives a white header with the theme's primary text colour (states 5 and 6); false
        // gives the gradient header with inverse text (states 1, 3 and 4).
        if (isAdded()) {
            if (isLight) {
                topHeaderContainer.setBackgroundColor(Color.WHITE);
                titleStation.setTextColor(primaryTextColor);
                addressStation.setTextColor(primaryTextColor);
                subtitleStation.setTextColor(primaryTextColor);
            } else {
                topHeaderContainer.setBackgroundResource(StationFinderDrawables.gradient_background_no_transparency);
                titleStation.setTextColor(inverseTextColor);
                addressStation.setTextColor(inverseTextColor);
                subtitleStation.setTextColor(inverseTextColor);
            }
        }
    }

    @Override
    public void hideMultiPageControls() {
        // Opens Waze when the check with true as its last argument succeeds, otherwise Google
        // Maps, without showing a dialog.
        if (presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true)) {
            openWaze();
        } else {
            openGoogleMaps();
        }
    }

    @Override
    public void showMultiPageControls() {
        boolean isGoogleMaps = presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), false);
        boolean isWaze = presenter.isNavigationAppInstalled(new Intent(Intent.ACTION_VIEW), getActivity(), true);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getString(StationFinderStringIds.stationfinder_station_details_navigate_title));

        List<String> navigationList = presenter.buildNavigationOptions(getActivity(), isGoogleMaps, isWaze);
        // Item 0 opens Google Maps and item 1 opens Waze, so the list from buildNavigationOptions
        // must be in that order; any other index does nothing.
        alertDialogBuilder.setItems(navigationList.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openGoogleMaps();
                }
                if (which == 1) {
                    openWaze();
                }
            }
        });

        alertDialogBuilder.setNegativeButton(getString(StationFinderStringIds.stationfinder_no_results_negative_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every search subscription so that no result reaches views after the fragment is
        // destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the back-action target and hides the keyboard, and tells the session listener the
        // connection is over, undoing what onResume published.
        SessionManager.getInstance().getHostView().setScreenTarget(null);
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if(SessionManager.getInstance().getSessionListener() != null) {
            SessionManager.getInstance().getSessionListener().publishConnection(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.searchStation) {
            // Sets fromSearch before opening the search screen, so that coming back to this
            // fragment does not ask for the user's location again.
            fromSearch = true;
            SearchFragment searchFragment = SearchFragment.newInstance();
            searchFragment.setSelectionListener(this);
            searchFragment.setEmptyListener(this);
            SessionManager.getInstance().getHostView().addFragment(searchFragment, true, StationFinderColors.white2);
            return true;
        } else if (menuItem.getItemId() == ViewIds.action_station_list) {
            // The station list and the favourites screen open after a 100 millisecond delay posted
            // on this thread's Handler, not inside the menu callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStationList();
                }
            }, 100);
            return true;
        }
        else if (menuItem.getItemId() == ViewIds.action_favourites) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFavourites();
                }
            }, 100);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading indicator so that it does not stay up while the screen is paused.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the station finder item in the host's navigation view and in the session listener,
        // when they are there.
        if (SessionManager.getInstance().getHostView().getNavigationView() != null) {
            SessionManager.getInstance().getHostView().getNavigationView().setCheckedItem(ViewIds.station_finder_navigation_menu_item);
        }
        if(SessionManager.getInstance().getSessionListener() != null) {
            SessionManager.getInstance().getSessionListener().publishConnection(true);
            SessionManager.getInstance().getSessionListener().selectNavigationItem(ViewIds.navigation_station_finder);
        }
        // Asks for a location again only when no user-started search is pending and none is known
        // yet.
        if (!fromSearch && userLocation == null) {
            requestLocation();
        }
        // Reloads the product keys, the full product list and the saved selection before the
        // pending station-finder deep link is cleared.
        presenter.loadAllKeys();
        presenter.loadAllProducts();
        presenter.loadSelectedProducts();
        DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.STATION_FINDER);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter clears its station selection whenever the fragment is no longer visible.
        stopLocationUpdates();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows loading and tracks the screen, then sets the sheet to state 6 and attaches its
        // callback. The details map stays invisible until state 1 or 3 shows it.
        presenter.showLoading();
        ScreenTracker.INSTANCE.track(getContext(), "SF_Map");
        collapseBottomSheet();
        initBottomSheetCallback();
        presenter.subscribeToStationEvents();
        setStationMapVisible(false);
    }

    @Override
    public void showNoProducts() {
        // Hides the facility section when the station has no facilities.
        facilitySection.setVisibility(View.GONE);
    }

    @Override
    public void showNoStations() {
        // Hides the product section when the station has no products.
        productSection.setVisibility(View.GONE);
    }
}
