/*
 * Makes 3-D Secure mandatory for the class through system-property flags and pays at pump 3. It
 * checks that the token and preauthorization calls come, in that order, before the unlock POST,
 * and that the pump shows unlocked.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Pay for fuel where 3-D Secure is mandatory: the order is authenticated (token, pre-authorisation) before the pump is unlocked. */
public class PayForFuelThreeDSecureTest extends PayForFuelServer {

    @BeforeClass
    public static void mandatory3DSecure() {
        System.setProperty("flag.3DS2-is-mandatory", "true");
        System.setProperty("flag.3ds2-enable-card-data-capture", "true");
    }

    /**
     * Cleared after the class so later classes in the same JVM see 3-D Secure optional again; the
     * step-up tests call these two methods too.
     */
    @AfterClass
    public static void optional3DSecure() {
        System.clearProperty("flag.3DS2-is-mandatory");
        System.clearProperty("flag.3ds2-enable-card-data-capture");
    }

    @Test
    public void payAuthenticatesTheOrderThenUnlocksThePump() throws Exception {
        Activity activity = payAtPump3("4111111111111111");
        Ui.settleFor(activity, 8000);
        String requests = String.join("\n", server.requests());
        assertTrue(requests, requests.matches("(?s).*/v1/3dsecure/cardinal/token\n.*/v1/3dsecure/cardinal/preauthorization\n.*POST /api-gateway.example/v1/mobile-fuel-transactions\n.*"));
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("unlock_pump_number_label: Pump 3 unlocked"));
    }
}
