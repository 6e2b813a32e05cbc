package com.bp.mobile.bpme.payforfuellibrary.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

// The amount the person picks is kept rounded to cents (half up), and a reset starts a new
// transaction's state with nothing carried over.
public class PayForFuelStateTest {

    @Test
    public void amountIsKeptRoundedHalfUpToCents() {
        PayForFuelState.reset();
        PayForFuelState.getInstance().setAmount("12.345");
        assertEquals("12.35", PayForFuelState.getInstance().getAmount());
        PayForFuelState.getInstance().setAmount("12.344");
        assertEquals("12.34", PayForFuelState.getInstance().getAmount());
    }

    @Test
    public void resetStartsAnEmptyState() {
        PayForFuelState.getInstance().setAmount("40");
        PayForFuelState.getInstance().setLimit(75.0);
        PayForFuelState.reset();
        assertNull(PayForFuelState.getInstance().getAmount());
        assertNull(PayForFuelState.getInstance().getLimit());
    }
}
