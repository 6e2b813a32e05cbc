package com.bp.mobile.bpme.commonlibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Reward totals are rounded to cents before they are shown. */
public class NumberUtilTest {

    @Test
    public void sumsAreRoundedToCents() {
        assertEquals("15", NumberUtil.removeDecimalsIfNeeded((0.10 + 0.05) * 100));
        assertEquals("0.30", NumberUtil.removeDecimalsIfNeeded(0.1 + 0.2));
    }
}
