/*
 * Tests StationFinderFragment on its own inside StationHost. The setup grants fine location,
 * clears the shared station list, and shows the map. It then feeds a GPS fix in Chicago through
 * the shadow location manager and waits until the session holds stations; the after step destroys
 * the activity. The tests read results from StationFinderSession and from the GoogleMap fetched
 * through the child SupportMapFragment. They cover four stations pinned in the order st-1 to st-4,
 * a tapped pin opening the bottom sheet, and its star storing the station as a favourite. They
 * also cover a Diesel filter that narrows the list to two stations, and a filter set with no match
 * that raises a dialog whose positive button repeats the search without filters.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.presenter.StationFinderFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The map: the user's location brings the stations around it; a pin shows its station; the filter narrows the search,
 * and a search the filters leave empty can be repeated without them. */
@RunWith(RobolectricTestRunner.class)
public class StationFinderTest {

    private ActivityController<StationHost> controller;
    private StationHost host;
    private StationFinderFragment map;

    @Before
    public void openTheMapAtTheUsersLocation() throws Exception {
        StationHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so this test does not go through the permission prompt that
        // FindAStationTest answers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Clears stations from earlier tests, so the wait at the end of setup waits for this
        // search's answer.
        StationFinderSession.getInstance().setStations(null);
        controller = Robolectric.buildActivity(StationHost.class).setup();
        host = controller.get();
        map = StationFinderFragment.newInstance();
        host.show(map);
        Ui.settle(host);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.8781);
        here.setLongitude(-87.6298);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, so the fix goes through an
        // enabled provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        StationHost.waitFor(() -> StationFinderSession.getInstance().getStations() != null);
    }

    /** The map leaves the station store it listens to (one for the whole process) with the screen. */
    @After
    public void closeTheMap() {
        controller.destroy();
    }

    /**
     * Station ids in the order the session holds them, so each assertion on the string also checks
     * the order.
     */
    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Station s : StationFinderSession.getInstance().getStations()) ids.add(s.getId());
        return ids;
    }

    /**
     * getMapAsync hands the map back through a callback; Ui.settle lets it run, and the
     * one-element array carries the map out. The result is null if the callback has not run.
     */
    private GoogleMap googleMap() {
        GoogleMap[] found = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(ViewIds.map_view)).getMapAsync(m -> found[0] = m);
        Ui.settle(host);
        return found[0];
    }

    @Test
    public void theStationsAroundTheUserArePinnedNearestFirst() {
        // The order st-1 to st-4 is nearest first, and the four stations give four markers.
        assertEquals("[st-1, st-2, st-3, st-4]", ids().toString());
        assertEquals(4, googleMap().getMarkers().size());
        assertEquals("Station finder", host.toolbarTitle);
    }

    @Test
    public void aTappedPinShowsTheStationAndItsStarKeepsIt() {
        GoogleMap googleMap = googleMap();
        Marker pin = null;
        // Finds the pin by its exact position; if none matches, pin stays null and clickMarker
        // receives null.
        for (Marker m : googleMap.getMarkers()) if (m.getPosition().equals(new LatLng(41.8920, -87.6240))) pin = m;
        googleMap.clickMarker(pin);
        Ui.settle(host);
        assertEquals(5, map.getBottomSheetState());
        assertEquals("600 N Michigan Ave, Chicago, 60611", ((TextView) host.findViewById(ViewIds.complete_address_station)).getText().toString());
        host.findViewById(ViewIds.fav_button).performClick();
        // Starring stores the id in the favourites set and also the whole station as JSON under
        // its own id, which reads back as station st-2.
        assertEquals(Collections.singleton("st-2"), PreferenceHelper.getStringSet(host, PreferenceHelper.FAVOURITES));
        assertEquals("st-2", new Gson().fromJson(PreferenceHelper.getString(host, "st-2"), Station.class).getId());
    }

    /**
     * Opens the filter screen, ticks each laid-out row whose label is in names, and applies. Rows
     * not named are left as they are, and rows not laid out as children are never reached.
     */
    private void applyFilters(String... names) {
        Ui.settle(host);
        host.findViewById(ViewIds.fab_filter).performClick();
        Ui.settle(host);
        RecyclerView filters = host.findViewById(ViewIds.recycler_view);
        for (int i = 0; i < filters.getChildCount(); i++) {
            TextView text = filters.getChildAt(i).findViewById(com.bp.mobile.bpme.us.R.id.filter_text);
            if (Arrays.asList(names).contains(text.getText().toString())) {
                ((CheckBox) filters.getChildAt(i).findViewById(com.bp.mobile.bpme.us.R.id.filter_check)).performClick();
            }
        }
        host.findViewById(ViewIds.apply_button).performClick();
    }

    @Test
    public void aFuelGradeFilterSearchesOnlyStationsSellingIt() throws Exception {
        applyFilters("Diesel");
        // Diesel leaves two stations, st-2 and st-3, and the map is still the top fragment
        // afterwards.
        StationHost.waitFor(() -> StationFinderSession.getInstance().getStations().size() == 2);
        assertEquals("[st-2, st-3]", ids().toString());
        assertTrue(host.top() instanceof StationFinderFragment);
    }

    @Test
    public void whenNoStationMatchesTheFiltersTheyCanBeDroppedAndTheSearchRepeated() throws Exception {
        applyFilters("Midgrade", "Diesel");
        // Midgrade together with Diesel matches nothing: the session holds an empty list and a
        // dialog appears.
        StationHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(StationFinderSession.getInstance().getStations().isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StationHost.waitFor(() -> StationFinderSession.getInstance().getStations().size() == 4);
        assertEquals("[st-1, st-2, st-3, st-4]", ids().toString());
    }
}
