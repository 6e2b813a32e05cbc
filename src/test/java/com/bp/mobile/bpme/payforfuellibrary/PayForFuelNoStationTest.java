package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bp.mobile.bpme.Ui;

import org.junit.Test;

/** Pay for fuel far from any station: the confirm station screen says no station was found. */
public class PayForFuelNoStationTest extends PayForFuelServer {

    @Test
    public void noStationNearShowsNoStationFound() throws Exception {
        Activity activity = payForFuelAt("4111111111111111", 10.0, 10.0);
        String screen = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(screen, screen.contains("confirm_station_text_header: No station found near you"));
    }
}
