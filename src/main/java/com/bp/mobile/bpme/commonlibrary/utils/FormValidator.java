package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;

import java.util.Map;

/**
 * Form checks of the account details screen. Each check writes the field's status into the
 * caller's map: 1 for a changed, valid field, -1 for an invalid one; a field back at its stored
 * value has no status.
 */
public final class FormValidator {

    private FormValidator() {
    }

    /**
     * The account details form's ZIP code (its one caller, updateZipCode, passes the ZIP here): a US
     * postcode, or none, as the address fields are optional.
     */
    public static boolean isValidEmail(String zipCode) {
        return zipCode == null || zipCode.trim().isEmpty() || ValidationUtils.isValidPostcode(zipCode);
    }

    /**
     * A required field: blank is invalid.
     */
    public static void validateField(Map<FormField, Integer> statuses, String original, String newValue, FormField field) {
        if (newValue == null || newValue.trim().isEmpty()) {
            statuses.put(field, -1);
        } else {
            recordField(statuses, original, newValue, field);
        }
    }

    /**
     * An optional field: any change is valid.
     */
    public static void recordField(Map<FormField, Integer> statuses, String original, String newValue, FormField field) {
        String stored = original == null ? "" : original;
        String value = newValue == null ? "" : newValue;
        if (stored.equals(value)) {
            statuses.remove(field);
        } else {
            statuses.put(field, 1);
        }
    }
}
