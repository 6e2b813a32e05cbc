/*
 * Uses PayForFuelServer's helpers to complete two purchases and changes the server's wash validity
 * between them. It then opens the wallet's car washes list through the drawer and reads its
 * visible texts.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/** Two fuellings with the deluxe wash, the second's code past its expiry day: the wallet's car washes list the first only. */
public class CarWashExpiryTest extends PayForFuelServer {

    @Test
    public void expiredWashCodeIsNotListed() throws Exception {
        // payAtPump3 runs the first purchase with this card number, and 24 seconds of settling
        // lets it reach the receipt.
        Activity activity = payAtPump3("4111111111111111");
        Ui.settleFor(activity, 24000);
        Ui.press(activity, Ui.find(activity, "close_btn"));
        // the pumps' wash codes from now on expired the day before
        server.washValidity(-1);
        Ui.press(activity, activity.findViewById(R.id.navigation_pay_for_fuel));
        // The second purchase starts from the same coordinates as the first.
        Ui.location(41.7508, -88.1535);
        Ui.settleFor(activity, 3000);
        Ui.tapText(toReview(activity), "Pay");
        Ui.settleFor(activity, 24000);
        String receipt = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        // The receipt's title shows the second purchase did complete, so the missing wash below is
        // due to its expiry and not to a failed payment.
        assertTrue(receipt, receipt.contains("toolbar_text_title: All done"));
        Ui.press(activity, Ui.find(activity, "close_btn"));

        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.wallet_navigation_menu_item, 0);
        Ui.settleFor(activity, 3000);
        Ui.press(activity, activity.findViewById(R.id.purchased_car_washes_text_view));

        String washes = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        // WASH-PFF-1 and WASH-PFF-2 are the wash codes of the first and second purchases.
        assertTrue(washes, washes.contains("code_text_view: WASH-PFF-1"));
        assertFalse(washes, washes.contains("WASH-PFF-2"));
    }
}
