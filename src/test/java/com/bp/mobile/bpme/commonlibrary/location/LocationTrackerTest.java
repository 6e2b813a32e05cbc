/*
 * Drives a LocationTracker request through Robolectric's location manager. A simulated GPS fix
 * must reach the consumer, and the same fix simulated after stopTracking must not. Each count is
 * checked only after the main looper idles, so any delivery queued on the main thread has run
 * first.
 */
package com.bp.mobile.bpme.commonlibrary.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A high-accuracy request gets the device's GPS fixes until tracking stops.
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    @Test
    public void deliversFixesUntilStopped() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<Location> seen = new ArrayList<>();
        LocationTracker.LocationRequester requester = LocationTracker.create(context).newRequest()
                .withRequest(LocationRequest.HIGH_ACCURACY).withoutCache();
        // seen::add is the consumer, so the size of seen counts the fixes delivered.
        requester.start(seen::add);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.88);
        fix.setLongitude(-87.63);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        // 1e-9 is the allowed difference, so the latitude must arrive effectively unchanged at
        // 41.88.
        assertEquals(41.88, seen.get(0).getLatitude(), 1e-9);

        requester.stopTracking();
        // The same fix is simulated again; the size staying at 1 shows that nothing more was
        // delivered after stopping.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }
}
