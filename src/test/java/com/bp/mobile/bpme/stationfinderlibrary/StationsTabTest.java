/*
 * Runs the signed-in app through MainActivity. After signing in against the server from
 * ServedTest, it taps the bottom bar's Stations item, grants location, reports a Chicago position
 * and waits for stations. It then opens the list from the menu and checks that back pops the list
 * and leaves the map in contentFrame. That only works if the list was added on the back stack
 * above the map.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.stationfinderlibrary.presenter.StationFinderFragment;
import com.bp.mobile.bpme.stationfinderlibrary.stationlist.StationListFragment;
import com.bp.mobile.bpme.us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Signed in, the bottom bar's Stations item shows the map; its list opens over it and back returns to the map. */
// Its own sandbox for the gateway clients, as RewardsTabTest (they keep the first server address they were built with).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.api")
public class StationsTabTest extends ServedTest {

    @Test
    public void goingBackFromTheListKeepsTheMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        Ui.signInFromLauncher(server, base);
        // The extra marks this start as coming from the splash screen.
        Intent main = new Intent(context, MainActivity.class).putExtra("mainActivityStartedFromSplashScreen", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Gives the main screen time (3000 passed to Ui.settleFor) before the tab is tapped.
        Ui.settleFor(activity, 3000);
        // Cleared after the main screen has settled and just before the tab is tapped, so the wait
        // below needs a search made from this tab.
        StationFinderSession.getInstance().setStations(null);
        activity.findViewById(R.id.navigation_station_finder).performClick();
        // Unlike FindAStationTest, the permissions requested here are granted without being
        // checked.
        Ui.allowLocation(activity);
        Ui.settle(activity);
        Ui.location(41.8781, -87.6298);
        StationHost.waitFor(() -> StationFinderSession.getInstance().getStations() != null);

        shadowOf(activity).clickMenuItem(R.id.action_station_list);
        Ui.settle(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof StationListFragment);
        // Back must pop the list's back stack entry; if the list had replaced the map without one,
        // the map would not be in the container afterwards.
        activity.onBackPressed();
        Ui.settle(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof StationFinderFragment);
    }
}
