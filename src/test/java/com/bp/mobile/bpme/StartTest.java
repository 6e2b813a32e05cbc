/*
 * Robolectric tests start the app the way a launcher does and check the first screen's visible
 * texts. start() finds the activity that answers the MAIN/LAUNCHER intent in the app's own
 * package, builds it with that intent, lets it settle for 4 seconds, and returns the texts. One
 * test expects the landing buttons. The other first sets the "flag.downtime" system property and
 * expects the downtime message in place of the login button.
 */
package com.bp.mobile.bpme;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app starts from its launcher: the landing screen, or the downtime screen when flagged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends ServedTest {

    @After
    public void clearFlag() {
        // System properties live for the whole JVM, so the flag is cleared after each test and
        // cannot switch later tests to the downtime screen.
        System.clearProperty("flag.downtime");
    }

    @Test
    public void launcherShowsLandingScreen() throws Exception {
        List<String> texts = start();
        assertTrue(texts.toString(), texts.contains("login_button: Log in"));
        assertTrue(texts.toString(), texts.contains("btn_register_account: Create an account"));
    }

    @Test
    public void downtimeFlagShowsDowntimeScreen() throws Exception {
        System.setProperty("flag.downtime", "true");
        List<String> texts = start();
        assertTrue(texts.toString(), texts.toString().contains("be back soon"));
        assertTrue(texts.toString(), !texts.contains("login_button: Log in"));
    }

    @SuppressWarnings("unchecked")
    private List<String> start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        // The intent is limited to the app's package, so only this manifest's launcher entries can
        // match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        // When several activities match, the first one is taken.
        ResolveInfo launcher = found.get(0);
        // The class is loaded by the manifest name, so the test needs no change if the launcher
        // activity is renamed.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        Ui.settleFor(activity, 4000);
        return Ui.visibleTexts(activity.getWindow().getDecorView());
    }
}
