package com.bp.mobile.bpme.payforfuellibrary;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Activity;
import android.widget.TextView;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Pay for fuel's tests: a stand-in server for each test class (each its own sandbox), signed in with a
 * card in the wallet, from the bottom bar's "Pay for fuel" on.
 */
// Its own sandbox for the gateway clients, as RewardsTabTest (they keep the first server address they were built with).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.payforfuellibrary")
public abstract class PayForFuelServer {

    static StandInServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        base = server.start();
        System.setProperty("server.url", base);
        // the pump takes 3 s for each event, so the unlocking and fueling screens stay a while
        server.pumpPace(3000);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Signed in with a card in the wallet (the wallet hub shows it, which makes it the card to pay
     * with), "Pay for fuel" tapped, the device's position then found at the given place.
     */
    // One test a sandbox: the wallet keeps its selected card across tests, so a second sign-in here finds none.
    static Activity payForFuelAt(String cardNumber, double latitude, double longitude) throws Exception {
        Ui.post(base, "/api-gateway.example/v1/wallet/payment-instruments/verified", "application/json",
                "{\"networkType\":\"Credit_Visa\",\"account\":[{\"key\":\"PAYMENT_METHOD_NONCE\",\"value\":\"tokencc_" + cardNumber + "\"},"
                + "{\"key\":\"NICK_NAME\",\"value\":\"My Visa\"}]}");
        // its billing details, as its billing form saves them (3-D Secure asks for them before a payment)
        HttpURLConnection put = (HttpURLConnection) new URL(base + "/api-gateway.example/v1/wallet/payment-instruments/1").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(("{\"cardDetails\":[{\"key\":\"FIRST_NAME\",\"value\":\"Ann\"},{\"key\":\"LAST_NAME\",\"value\":\"Lee\"},"
                    + "{\"key\":\"ADDRESS_LINE1\",\"value\":\"1 Main St\"},{\"key\":\"CITY\",\"value\":\"Naperville\"},"
                    + "{\"key\":\"ZIP_CODE\",\"value\":\"60540\"},{\"key\":\"COUNTRY\",\"value\":\"US\"},"
                    + "{\"key\":\"BILLING_PHONE\",\"value\":\"5550100123\"},{\"key\":\"BILLING_EMAIL\",\"value\":\"ann@example.com\"}]}").getBytes());
        }
        put.getResponseCode();
        return payForFuelAt(latitude, longitude);
    }

    /** Signed in with the wallet's cards as they are, "Pay for fuel" tapped, the device's position then found at the given place. */
    static Activity payForFuelAt(double latitude, double longitude) throws Exception {
        Ui.startProviders(RuntimeEnvironment.getApplication());
        MainActivity activity = Ui.mainScreen(server, base);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.wallet_navigation_menu_item, 0);
        Ui.settleFor(activity, 4000);
        activity.findViewById(R.id.navigation_pay_for_fuel).performClick();
        Ui.settleFor(activity, 1000);
        Ui.location(latitude, longitude);
        Ui.settleFor(activity, 3000);
        return activity;
    }

    /** At the Naperville station with this card, through the review, "Pay" tapped. */
    static Activity payAtPump3(String cardNumber) throws Exception {
        Activity activity = toReview(payForFuelAt(cardNumber, 41.7508, -88.1535));
        Ui.tapText(activity, "Pay");
        return activity;
    }

    /** Confirmed, pump 3, the deluxe car wash, $40, then "Review order". */
    static Activity toReview(Activity activity) throws Exception {
        Ui.tapText(activity, "Confirm");
        Ui.settleFor(activity, 3000);
        Ui.pick(activity.findViewById(R.id.number_picker), "3");
        Ui.tapText(activity, "Choose payment");
        Ui.settleFor(activity, 2000);
        Ui.tapText(activity, "Deluxe Wash");
        Ui.settleFor(activity, 500);
        activity.findViewById(R.id.right_next_button).performClick();
        Ui.settleFor(activity, 2000);
        activity.findViewById(R.id.amount_value_text_view).performClick();
        Ui.settleFor(activity, 500);
        Ui.find(activity, "button_ok").performClick();
        Ui.settleFor(activity, 500);
        ((TextView) Ui.find(activity, "amount_edit_text")).setText("40");
        Ui.find(activity, "button_ok").performClick();
        Ui.settleFor(activity, 500);
        Ui.tapText(activity, "Review order");
        Ui.settleFor(activity, 2000);
        return activity;
    }
}
