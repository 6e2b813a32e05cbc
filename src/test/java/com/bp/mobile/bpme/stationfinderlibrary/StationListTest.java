/*
 * Tests StationListFragment and FavouritesFragment inside StationHost. The setup fetches stations
 * around downtown Chicago directly from PlacesSearchService, reverses the list, stores it in
 * StationFinderSession and shows the list screen. The tests check that the rows come out nearest
 * first with the drive distance in miles to two decimals, and that the star toggles the favourites
 * set. They also check that a favourite tapped on the favourites screen publishes a
 * StationScreenArgs carrying that station with the map flag on.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.stationfinderlibrary.favourites.FavouritesFragment;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenArgs;
import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenStore;
import com.bp.mobile.bpme.stationfinderlibrary.stationlist.StationListFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The station list (nearest first, distance in miles, star to keep) and the favourites it feeds. */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    private StationHost host;
    private List<Station> found;

    @Before
    public void searchAroundDowntown() throws Exception {
        StationHost.startServer();
        // Uses a radius of "20". blockingFirst waits for the first response, and body() is the
        // station list.
        found = PlacesSearchService.getInstance().getAllStations2("41.8781", "-87.6298", "20").blockingFirst().body();
        // Reversed before it is stored, so the test does not rely on the server's order; the
        // assertions on found read this same list object.
        Collections.reverse(found);
        StationFinderSession.getInstance().setStations(found);
        host = Robolectric.buildActivity(StationHost.class).setup().get();
        host.show(StationListFragment.newInstance());
        Ui.settle(host);
    }

    /**
     * The i-th laid-out row of the station list, or null if fewer rows are laid out.
     */
    private View row(int i) {
        return ((RecyclerView) host.findViewById(ViewIds.station_recycler_view)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFoundStationsAreListedNearestFirstInMiles() {
        assertEquals("Stations", host.toolbarTitle);
        Station nearest = found.get(0);
        assertEquals("st-1", nearest.getId());
        // The drive distance is treated as metres, divided by 1609.344 and rounded half up to two
        // places; for example, 3000 gives 1.864… and is shown as "1.86 mi".
        String miles = new BigDecimal(String.valueOf(nearest.getNow().getDriveDist().intValue() / 1609.344))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
        assertEquals(miles + " mi", text(row(0), ViewIds.distance));
        assertEquals("233 S Wacker Dr, Chicago, 60606", text(row(0), ViewIds.text_address));
        assertEquals("st-4", found.get(3).getId());
    }

    @Test
    public void aStarredStationIsAFavouriteUntilItsStarIsTappedAgain() {
        // The first tap adds st-1 to the favourites set, and the second tap removes it again,
        // leaving the set empty.
        row(0).findViewById(ViewIds.fav_image_view).performClick();
        assertEquals(Collections.singleton("st-1"), PreferenceHelper.getStringSet(host, PreferenceHelper.FAVOURITES));
        row(0).findViewById(ViewIds.fav_image_view).performClick();
        assertTrue(PreferenceHelper.getStringSet(host, PreferenceHelper.FAVOURITES).isEmpty());
    }

    @Test
    public void aFavouriteOpensOnTheMap() {
        // Stars the second row (st-2), so the favourites screen then shows a single row.
        row(1).findViewById(ViewIds.fav_image_view).performClick();
        host.addFragment(FavouritesFragment.newInstance(), true, 0);
        Ui.settle(host);
        assertEquals("Favourites", host.toolbarTitle);
        View favourite = row(0);
        assertEquals("600 N Michigan Ave, Chicago, 60611", text(favourite, ViewIds.address_text_view));
        favourite.performClick();
        // The store is a stream. The test waits at most 5 seconds for its first state and fails
        // with a timeout instead of hanging.
        StationScreenArgs sent = StationScreenStore.getInstance().getStates().timeout(5, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
        assertEquals("st-2", sent.getStation().getId());
        // getShowMap being true asks for the station to be shown on the map.
        assertTrue(sent.getShowMap());
    }
}
