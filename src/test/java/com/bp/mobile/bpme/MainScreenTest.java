/*
 * Robolectric tests drive the signed-in main screen against the fresh per-test server from
 * ServedTest. Each test gets a main activity from Ui.mainScreen, presses bottom-bar or drawer
 * items, and checks the screen through its visible texts, which read as "id: text" entries. The
 * logout test confirms the drawer's logout dialog, then checks that the id token is cleared, that
 * a revoke request was sent, and that the splash intent started by the logout shows the login
 * button once it is built. Providers must be started before any activity is built, so the @Before
 * step does this.
 */
package com.bp.mobile.bpme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.us.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Signed in, on the main screen: the drawer and the bottom bar open the tabs; logout and "Call us" end the session. */
// Its own sandbox for the gateway clients, as SignInTest ("Call us" on a failed enrolment: CallUsTest).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = {"com.bp.mobile.bpme.api", "com.bp.mobile.bpme.mapping"})
public class MainScreenTest extends ServedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startProviders() throws Exception {
        // Runs before each test, ahead of Ui.mainScreen, which builds activities that need the
        // providers.
        Ui.startProviders(app);
    }

    @Test
    public void homeComesBackAfterEachTab() throws Exception {
        MainActivity main = Ui.mainScreen(server, base);

        Ui.press(main, main.findViewById(R.id.navigation_station_finder));
        assertTrue(texts(main).toString(), texts(main).contains("toolbar_text_title: Station finder"));
        Ui.press(main, main.findViewById(R.id.navigation_home));
        // Matching against the joined list with [^,]+ keeps the match inside one entry, such as
        // "greeting_text_view: Good morning, Bo", because list entries are separated by commas.
        assertTrue(texts(main).toString(), texts(main).toString().matches(".*greeting_text_view: [^,]+, Bo.*"));

        Ui.drawerItem(main, main.getString(R.string.nav_rewards));
        // Opening rewards from the drawer replaces the home content, so the greeting entry must be
        // absent.
        assertTrue(texts(main).toString(), !texts(main).toString().contains("greeting_text_view"));
        Ui.drawerItem(main, main.getString(R.string.nav_home));
        assertTrue(texts(main).toString(), texts(main).toString().matches(".*greeting_text_view: [^,]+, Bo.*"));
    }

    @Test
    public void logoutFromTheDrawerClearsTheTokensAndShowsTheLanding() throws Exception {
        MainActivity main = Ui.mainScreen(server, base);
        // Empties the queue of activities started while reaching the main screen, so that the
        // later drain() returns only what the logout started.
        drain();

        Ui.drawerItem(main, main.getString(R.string.logout));
        // The dialog's positive button is found by its text inside the latest dialog's window.
        Ui.press(main, Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.dialog_log_out_positive)));

        assertEquals("", PreferenceHelper.get(main, "id_token"));
        assertTrue(server.requests().toString(), server.requests().contains("POST /id.example/services/oauth2/revoke"));
        assertTrue(main.isFinishing());
        Intent splash = drain().get(0);
        assertEquals("com.bp.mobile.bpme.app.ACTION_LOGOUT", splash.getAction());
        // Robolectric records the started intent but does not launch it, so the splash is built
        // here from that intent.
        Activity landing = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        Ui.settleFor(landing, 4000);
        assertTrue(texts(landing).toString(), texts(landing).toString().contains("login_button: "));
    }

    private static List<String> texts(Activity activity) {
        return Ui.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The activities started since the last call, oldest first. */
    private List<Intent> drain() {
        List<Intent> started = new ArrayList<>();
        // Each intent is inserted at the front, so intents handed back newest first end up oldest
        // first; the loop stops at null, which also leaves the queue empty.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, next);
        return started;
    }
}
