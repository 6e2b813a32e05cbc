/*
 * Pays at pump 3 with a card the test server declines at pre-authorisation, then checks that the
 * unlocking error dialog shows with its pre-auth message and that the pump's events are never
 * polled.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;

import org.junit.Test;

/** Pay for fuel with a card the bank declines at pre-authorisation: the pump stays locked. */
public class PayForFuelDeclineTest extends PayForFuelServer {

    @Test
    public void aDeclinedPreAuthorisationShowsItsDialog() throws Exception {
        Activity activity = payAtPump3("4000000000000002");
        Ui.settleFor(activity, 4000);
        String dialog = Ui.visibleTexts(Ui.shownDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("Unlocking pump error text title") && dialog.contains("Pre auth failed text"));
        // No events poll for PFF-1 shows the flow stopped before it watched a transaction; the
        // message lists every request the server saw.
        assertTrue(server.requests().toString(), !server.requests().contains("GET /api-gateway.example/v1/mobile-fuel-transactions/PFF-1/events"));
    }
}
