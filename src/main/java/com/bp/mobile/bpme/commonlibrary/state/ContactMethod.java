package com.bp.mobile.bpme.commonlibrary.state;

/**
 * Enumeration class for contact method
 */
public enum ContactMethod {

    // Lowercase enum for string value
    EMAIL("email"),
    SMS("sms"),
    POSTAL("postal");

    private String value;

    private ContactMethod(String value) {
        this.value = value;
    }

    /**
     * Returns the lowercase form, such as "sms" for SMS, not the constant name.
     */
    public String getValue() {
        return value;
    }
}
