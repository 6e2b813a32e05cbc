/*
 * Pays with a card the test server challenges while 3-D Secure is mandatory. The test completes
 * the challenge screen by hand under Robolectric, then checks that the unlock request went out and
 * that the pump shows unlocked.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;
import com.cardinalcommerce.cardinalmobilesdk.ui.ChallengeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Pay for fuel with a card its issuer challenges at 3-D Secure: the person verifies, then the pump is unlocked. */
public class PayForFuelStepUpTest extends PayForFuelServer {

    /**
     * Reuses the 3-D Secure test's flag methods, so both classes set and clear the same system
     * properties.
     */
    @BeforeClass
    public static void mandatory3DSecure() {
        PayForFuelThreeDSecureTest.mandatory3DSecure();
    }

    @AfterClass
    public static void optional3DSecure() {
        PayForFuelThreeDSecureTest.optional3DSecure();
    }

    @Test
    public void aChallengedCardIsVerifiedThenThePumpUnlocks() throws Exception {
        Activity activity = payAtPump3("4000000000001091");
        Ui.settleFor(activity, 3000);
        // Robolectric only records the started challenge activity, so the test builds that screen
        // from the recorded intent, taps "Verify" and feeds its result code back to the paying
        // activity.
        ShadowActivity.IntentForResult challenge = shadowOf(activity).getNextStartedActivityForResult();
        Activity challengeScreen = Robolectric.buildActivity(ChallengeActivity.class, challenge.intent).setup().get();
        Ui.tapText(challengeScreen, "Verify");
        shadowOf(activity).receiveResult(challenge.intent, shadowOf(challengeScreen).getResultCode(), null);
        Ui.settleFor(activity, 8000);
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api-gateway.example/v1/mobile-fuel-transactions"));
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("unlock_pump_number_label: Pump 3 unlocked"));
    }
}
