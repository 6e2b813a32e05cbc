/*
 * Adds a fuel card on the server, then walks the pay-for-fuel screens by visible text and view id.
 * The steps are: confirm the station, pick pump 3, choose payment, fill the card's extra fields,
 * review and pay. The test then reads the unlock request body the server recorded and the texts on
 * screen.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

/** Pay for fuel with the issuer's fuel card: the vehicle fields it asks reach the unlock request, and the pump unlocks. */
public class FuelCardPaymentTest extends PayForFuelServer {

    @Test
    public void theVehicleFieldsReachTheUnlockRequest() throws Exception {
        // The card is added on the server before the flow starts, so it is already there when
        // payment is chosen.
        server.addFuelCard("7076550200123456", "08-2028", "Fleet");
        Activity activity = payForFuelAt(41.7508, -88.1535);
        Ui.tapText(activity, "Confirm");
        Ui.settleFor(activity, 3000);
        // Pump 3 picked here is the number the unlocked label must show at the end.
        Ui.pick(activity.findViewById(R.id.number_picker), "3");
        Ui.tapText(activity, "Choose payment");
        Ui.settleFor(activity, 2000);
        // right_next_button moves from the payment choice to the card's extra fields.
        activity.findViewById(R.id.right_next_button).performClick();
        Ui.settleFor(activity, 2000);
        // The card's issuer set mileage and registration: the fields, in that order.
        ViewGroup fields = activity.findViewById(R.id.fuel_card_additional_info_container);
        ((TextInputLayout) fields.getChildAt(0)).getEditText().setText("48213");
        ((TextInputLayout) fields.getChildAt(1)).getEditText().setText("ab12cde");
        Ui.settle(activity);
        Ui.tapText(activity, "Review order");
        Ui.settleFor(activity, 2000);
        Ui.tapText(activity, "Pay");
        // Eight seconds of settling gives the unlock request time to reach the server before its
        // body is read.
        Ui.settleFor(activity, 8000);

        String unlock = server.lastBody("POST /api-gateway.example/v1/mobile-fuel-transactions");
        // The registration typed as ab12cde is sent upper-cased as AB12CDE, while the mileage
        // 48213 is sent as typed under ODOMETER.
        assertTrue(unlock, unlock.contains("{\"key\":\"ODOMETER\",\"value\":\"48213\"}")
                && unlock.contains("{\"key\":\"VEHICLE_REGISTRATION\",\"value\":\"AB12CDE\"}"));
        String screen = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(screen, screen.contains("unlock_pump_number_label: Pump 3 unlocked"));
    }
}
