/*
 * Checks that a browsable link reaches the right screen from a cold start. The link is resolved
 * through the package manager against the manifest's intent filters. The single matching activity
 * is built with the link as its intent, and the intent it starts is used to build the next
 * activity. After a settle of real time and a location permission answer, the test looks for the
 * station finder's title among the visible texts.
 */
package com.bp.mobile.bpme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A link opened with the app not running: the manifest's filter takes it and the app starts at its destination. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeepLinkTest extends ServedTest {

    /** The link resolved through the package manager; the activity found starts with nothing else running, and starts the app. */
    @Test
    public void coldLinkToTheStationFinderOpensTheMap() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Ui.startProviders(app);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("bpme://stationfinder")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Exactly one match is required, so no chooser would be shown for this link.
        List<ResolveInfo> takers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, takers.size());
        Activity forwarding = Robolectric.buildActivity(type(takers.get(0).activityInfo.name), view).setup().get();
        Intent started = shadowOf(forwarding).getNextStartedActivity();
        // The second activity is built from the intent the first one started, so whatever that
        // intent carries reaches it.
        Activity splash = Robolectric.buildActivity(type(started.getComponent().getClassName()), started).setup().get();
        // 4000 ms of settling gives the start-up work time to reach the map screen before anything
        // is checked.
        Ui.settleFor(splash, 4000);
        // The permission request is answered, and it must ask for fine location and nothing else.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, Ui.allowLocation(splash));
        List<String> texts = Ui.visibleTexts(splash.getWindow().getDecorView());
        // The list of visible texts is the failure message, so a miss prints everything that was
        // on screen.
        assertTrue(texts.toString(), texts.contains("toolbar_text_title: Station finder"));
    }

    private static Class<? extends Activity> type(String name) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(name).asSubclass(Activity.class);
    }
}
