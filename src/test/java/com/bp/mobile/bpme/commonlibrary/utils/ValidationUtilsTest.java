/*
 * Checks ValidationUtils against fixed strings: a formatted ten-digit number passes with or
 * without a +1 prefix and five digits fail, while a ZIP+4 code passes and a non-US postcode fails.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The US phone and ZIP rules of the card's billing/contact details. */
public class ValidationUtilsTest {

    @Test
    public void usPhoneAndZip() {
        assertTrue(ValidationUtils.isValidPhone("(555) 123-4567"));
        assertTrue(ValidationUtils.isValidPhone("+1 555 123 4567"));
        assertFalse(ValidationUtils.isValidPhone("12345"));
        assertTrue(ValidationUtils.isValidPostcode("60601-1234"));
        assertFalse(ValidationUtils.isValidPostcode("SW1A 1AA"));
    }
}
