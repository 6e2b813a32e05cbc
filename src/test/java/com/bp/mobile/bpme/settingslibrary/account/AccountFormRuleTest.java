package com.bp.mobile.bpme.settingslibrary.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.mobile.bpme.commonlibrary.utils.PhoneFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;

import org.junit.Test;

// The account details form may be submitted only once a field has changed and none is invalid.
public class AccountFormRuleTest {

    @Test
    public void updateNeedsAChangeAndNoInvalidField() {
        AccountStore store = new AccountStoreImpl(null, new PhoneFormatter(null));
        assertFalse(store.isValid());
        store.validateField("Ann", "Anna", FormField.FIRST_NAME);
        assertTrue(store.isValid());
        store.validateField("Lee", " ", FormField.LAST_NAME);
        assertFalse(store.isValid());
        store.clearValidation();
        assertFalse(store.isValid());
    }

    // updateZipCode asks the store's check: a US ZIP code (or none) passes, an e-mail address does not.
    @Test
    public void zipCodeMustBeAUsZip() {
        AccountStore store = new AccountStoreImpl(null, new PhoneFormatter(null));
        assertTrue(store.isValidEmail("60606"));
        assertTrue(store.isValidEmail(""));
        assertFalse(store.isValidEmail("6060"));
        assertFalse(store.isValidEmail("bo@example.com"));
    }
}
