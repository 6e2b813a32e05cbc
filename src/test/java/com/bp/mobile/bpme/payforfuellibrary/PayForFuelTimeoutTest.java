package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;

import org.junit.Test;

/** Pay for fuel, the fuelling ends, but the payment is not closed (the pump holds its receipt back): 60 s on, the timeout message. */
public class PayForFuelTimeoutTest extends PayForFuelServer {

    @Test
    public void paymentNotClosedShowsTheTimeoutMessage() throws Exception {
        // 10 s an event, so the receipt is still to come when the payment processing screen shows.
        server.pumpPace(10000);
        Activity activity = payAtPump3("4111111111111111");
        for (int i = 0; i < 240 && !Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("Payment processing title"); i++) {
            Ui.settleFor(activity, 500);
        }
        server.pumpPace(600000);
        Ui.settleFor(activity, 65000);
        String dialog = Ui.visibleTexts(Ui.shownDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("message: Fueling timeout error text"));
    }
}
