/*
 * Checks MoneyFormatter with fixed inputs: half-up and half-down rounding of 12.345, non-numeric
 * text passed through or emptied, thousands grouping, and typed amounts held between a minimum and
 * a maximum.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import static org.junit.Assert.assertEquals;

import java.math.RoundingMode;
import org.junit.Test;

/** The amount rules the fuel, receipt and payment screens rely on. */
public class MoneyFormatterTest {

    @Test
    public void roundsAndFormatsAmounts() {
        assertEquals("12.35", MoneyFormatter.round("12.345", 2, RoundingMode.HALF_UP));
        assertEquals("12.34", MoneyFormatter.format("12.345", 2, RoundingMode.HALF_DOWN));
        assertEquals("Fill my tank", MoneyFormatter.round("Fill my tank", 2, RoundingMode.HALF_UP));
        assertEquals("", MoneyFormatter.roundAmount("n/a", 2, RoundingMode.HALF_UP));
        assertEquals("1,234.50", MoneyFormatter.formatAmount("1234.5", 2));
        assertEquals("45.00", MoneyFormatter.format(0.45 * 100));
    }

    @Test
    public void typedAmountsStayWithinLimits() {
        // Non-numeric text falls back to the second argument, 15.
        assertEquals(15, MoneyFormatter.parseAmount("abc", 15));
        assertEquals("100", MoneyFormatter.format("250", 15, 100));
        assertEquals("15", MoneyFormatter.format("5", 15, 100));
    }
}
