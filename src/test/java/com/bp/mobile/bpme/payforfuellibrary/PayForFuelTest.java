package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Pay for fuel, signed in with a card in the wallet, from the bottom bar's "Pay for fuel" on. */
// Its own sandbox for the gateway clients, as RewardsTabTest (they keep the first server address they were built with).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.payforfuellibrary")
public class PayForFuelTest {

    private static StandInServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        base = server.start();
        System.setProperty("server.url", base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signed in at the given place, the main screen open, "Pay for fuel" tapped. */
    private static Activity payForFuelAt(double latitude, double longitude) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        Ui.signInFromLauncher(server, base);
        Intent main = new Intent(context, MainActivity.class).putExtra("mainActivityStartedFromSplashScreen", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Ui.settleFor(activity, 3000);
        activity.findViewById(R.id.navigation_pay_for_fuel).performClick();
        Ui.settleFor(activity, 1000);
        Ui.location(latitude, longitude);
        Ui.settleFor(activity, 3000);
        return activity;
    }

    @Test
    public void confirmStationShowsTheStationWhereThePersonStands() throws Exception {
        Activity activity = payForFuelAt(41.7508, -88.1535);
        List<String> texts = Ui.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("1500 W Ogden Ave"));
    }
}
