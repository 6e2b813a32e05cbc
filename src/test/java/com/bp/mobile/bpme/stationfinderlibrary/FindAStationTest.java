/*
 * Drives the app from its splash screen without signing in. The setup starts the test server and
 * the providers, clears the shared station list, and taps the landing's station-finder image. It
 * then grants the fine-location request, reports a Chicago position and waits until stations
 * arrive. The test opens the list from the menu, taps its fourth row, and checks that the map
 * shows that station's address with the bottom sheet in state 5. The after step destroys the
 * activity, so the next test does not start with this screen still listening.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.SplashScreenActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.stationfinderlibrary.presenter.StationFinderFragment;
import com.bp.mobile.bpme.us.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The landing's "Find a station", no sign-in: the map asks for the location first; a row of its list shows that station on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindAStationTest {

    /**
     * Kept so the after step can destroy the activity that the setup built.
     */
    private ActivityController<SplashScreenActivity> controller;
    private FragmentActivity splash;

    @Before
    public void findAStationFromTheLanding() throws Exception {
        StationHost.startServer();
        // Clears stations left by an earlier test in this process, so the wait below passes only
        // once this search has answered.
        StationFinderSession.getInstance().setStations(null);
        Ui.startProviders(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash = controller.get();
        // Gives the splash screen time (4000 passed to Ui.settleFor) to reach the landing, so the
        // station-finder image is on screen before the click.
        Ui.settleFor(splash, 4000);
        splash.findViewById(R.id.circle_image_view).performClick();
        // The map's first request must be for fine location alone; the array comparison fails if
        // any other permission is asked for.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, Ui.allowLocation(splash));
        // The position the search runs from; the server's answer for it supplies the rows checked
        // below.
        Ui.location(41.8781, -87.6298);
        StationHost.waitFor(() -> StationFinderSession.getInstance().getStations() != null);
        Ui.settle(splash);
    }

    /** The map leaves the station store it listens to (one for the whole process) with the screen. */
    @After
    public void closeTheApp() {
        controller.destroy();
    }

    @Test
    public void aRowOfTheListShowsItsStationOnTheMap() {
        shadowOf(splash).clickMenuItem(R.id.action_station_list);
        Ui.settle(splash);
        RecyclerView rows = splash.findViewById(R.id.station_recycler_view);
        // Index 3 is the fourth laid-out row. Its address is checked before the click, so the same
        // address on the map afterwards shows that the map opened that station.
        assertEquals("1701 Sherman Ave, Evanston, 60201", ((TextView) rows.getChildAt(3).findViewById(R.id.text_address)).getText().toString());
        rows.getChildAt(3).performClick();
        Ui.settle(splash);
        StationFinderFragment map = (StationFinderFragment) splash.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("1701 Sherman Ave, Evanston, 60201", ((TextView) splash.findViewById(R.id.complete_address_station)).getText().toString());
        // 5 is the bottom sheet state the map reports after a station is chosen; StationFinderTest
        // expects the same value after a pin is tapped.
        assertEquals(5, map.getBottomSheetState());
    }
}
