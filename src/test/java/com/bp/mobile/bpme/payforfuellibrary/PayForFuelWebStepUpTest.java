package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;

import org.junit.Test;

/** Pay for fuel with a card enrolled in 3-D Secure version 1: its issuer's ACS steps up in the web page, the card holder answers, then the pump is unlocked. */
public class PayForFuelWebStepUpTest extends PayForFuelServer {

    @Test
    public void theCardHolderAnswersTheAcsThenThePumpUnlocks() throws Exception {
        // 3-D Secure mandatory for this class's JVM (Surefire forks one a class)
        PayForFuelThreeDSecureTest.mandatory3DSecure();
        Activity activity = payAtPump3("4000000000002701");
        Ui.settleFor(activity, 3000);
        assertTrue(Ui.stepUp(activity, "password=secret").get(0).contains("Enter your card password."));
        Ui.settleFor(activity, 8000);
        String unlock = server.lastBody("POST /api-gateway.example/v1/mobile-fuel-transactions");
        assertTrue(unlock, unlock != null && unlock.contains("\"value\":\"1.0.2\"") && unlock.contains("\"value\":\"cavv-"));
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("unlock_pump_number_label: Pump 3 unlocked"));
    }
}
