package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import o.Litres;

// The fuel amount picker tells the person what the card is preauthorised for: the station's
// preauth limit for a full tank, the amount itself for a number of litres.
@RunWith(RobolectricTestRunner.class)
public class FuelAmountViewTest {

    @Test
    public void fullTankShowsThePreauthLimitAndLitresShowTheAmount() {
        PayForFuelState.reset();
        PayForFuelState.getInstance().setLimit(75.0);
        FuelAmountView view = new FuelAmountView(RuntimeEnvironment.getApplication());
        TextView value = view.findViewById(R.id.fuel_amount_value_text_view);
        TextView info = view.findViewById(R.id.fuel_amount_info_text_view);
        assertEquals("Full tank", value.getText().toString());
        assertEquals("Your payment method will be preauthorised for 75.00.", info.getText().toString());

        view.setFuelAmountType(new Litres(20));
        assertEquals("20 litres", value.getText().toString());
        assertEquals("Your payment method will be preauthorised for the fuel amount selected.", info.getText().toString());
    }
}
