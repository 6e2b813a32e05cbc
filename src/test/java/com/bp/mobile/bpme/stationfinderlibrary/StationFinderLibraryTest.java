package com.bp.mobile.bpme.stationfinderlibrary;

import static org.junit.Assert.assertTrue;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.stationfinderlibrary.presenter.StationFinderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The station finder library, created at start, opens the map when the bottom bar asks for it. */
@RunWith(RobolectricTestRunner.class)
public class StationFinderLibraryTest {

    @Test
    public void theStationFinderTabOpensTheMap() throws Exception {
        StationHost.startServer();
        ActivityController<StationHost> controller = Robolectric.buildActivity(StationHost.class).setup();
        StationHost host = controller.get();
        Ui.startProviders(host);
        SessionManager.getInstance().getLoadingState().onLoadingChanged(true);
        Ui.settle(host);
        assertTrue(host.top() instanceof StationFinderFragment);
        // The map leaves the station store it listens to (one for the whole process) with the screen.
        controller.destroy();
    }
}
