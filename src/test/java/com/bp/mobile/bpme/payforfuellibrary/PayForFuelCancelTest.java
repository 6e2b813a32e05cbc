package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;

import org.junit.Test;

/** Pay for fuel, then cancel on the fueling screen before the pump starts: the gateway cancels the transaction and the pump reports it. */
public class PayForFuelCancelTest extends PayForFuelServer {

    @Test
    public void cancelBeforeFuellingCancelsTheTransaction() throws Exception {
        // 10 s an event: cancelled once the pump is unlocked, well before the fuelling starts
        server.pumpPace(10000);
        Activity activity = payAtPump3("4111111111111111");
        for (int i = 0; i < 120 && !Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("Pump 3 unlocked"); i++) {
            Ui.settleFor(activity, 500);
        }
        Ui.tap(activity, "cancel_action_button");
        Ui.tapText(activity, "OK");
        // the next polls (every 2-2.5 s) find the cancelled transaction
        Ui.settleFor(activity, 6000);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches("DELETE .*/v1/mobile-fuel-transactions/PFF-1")));
        String dialog = Ui.visibleTexts(Ui.shownDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("Fuel not started text"));
    }
}
