package com.bp.mobile.bpme.onboardinglibrary.phoneutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The verify-phone screen formats the number as it is typed: (555) 010 0123, a leading 0 kept apart.
public class PhoneNumberFormatterTest {

    @Test
    public void usNumberIsFormattedInThreeGroups() {
        assertEquals("(555) 010 0123", PhoneNumberFormatter.INSTANCE.formatNumber("(555) 010-0123"));
    }

    @Test
    public void missingPartsAreLeftOut() {
        assertEquals("(555) 01", PhoneNumberFormatter.INSTANCE.formatNumber("55501"));
        assertEquals("0 (555", PhoneNumberFormatter.INSTANCE.formatNumber("0555"));
    }
}
