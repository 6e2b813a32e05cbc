package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/** Pay for fuel at pump 3 with a car wash, from the confirmed station to the receipt in past purchases. */
public class PayForFuelTest extends PayForFuelServer {

    @Test
    public void paysForFuelAtPump3WithACarWash() throws Exception {
        Activity activity = payForFuelAt("4111111111111111", 41.7508, -88.1535);
        // Confirm station: the station where the person stands.
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("confirm_station_text_view: 1500 W Ogden Ave, Naperville"));
        String review = Ui.visibleTexts(toReview(activity).getWindow().getDecorView()).toString();
        // Pump, car wash, card: the review shows them.
        assertTrue(review, review.contains("row_subtitle: 1500 W Ogden Ave, Naperville, 60540, row_subtitle: 3"));
        assertTrue(review, review.contains("selected_car_wash_name: Deluxe Wash"));
        assertTrue(review, review.contains("payment_selected_amount: My Visa"));
        // Pay: the unlock request carries the $40, the pump is unlocked, fuels, and the receipt shows what it let flow.
        Ui.tapText(activity, "Pay");
        Ui.settleFor(activity, 8000);
        String unlock = server.lastBody("POST /api-gateway.example/v1/mobile-fuel-transactions");
        assertTrue(unlock, unlock.contains("\"fixedAmount\":40.0"));
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("unlock_pump_number_label: Pump 3 unlocked"));
        Ui.settleFor(activity, 16000);
        String receipt = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(receipt, receipt.contains("toolbar_text_title: All done, transaction_amount: $40.00"));
        // Its details: the fuel the pump's events tell of ($40 at $3.459 a unit).
        activity.findViewById(R.id.transaction_details_row).performClick();
        Ui.settleFor(activity, 1000);
        String details = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(details, details.contains("row_title: Fuel type, row_body: Regular"));
        assertTrue(details, details.contains("row_title: Price per litre, row_body: $3.459, row_title: Litres fueled, row_body: 11.56 units, row_title: Fuel sale, row_body: $40.00"));
        activity.onBackPressed();
        Ui.settleFor(activity, 1000);
        // The receipt then shows in the wallet's past purchases.
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.wallet_navigation_menu_item, 0);
        Ui.settleFor(activity, 3000);
        activity.findViewById(R.id.past_purchase_text_view).performClick();
        Ui.settleFor(activity, 2000);
        String purchases = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(purchases, purchases.contains("amount_text_view: $40.00"));
    }
}
