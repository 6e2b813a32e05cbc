package com.bp.mobile.bpme.commonlibrary.state;

/**
 * Validity status enumeration
 */
public enum ValidityStatus
{
    /**
     * Declared in order of advancing age, so ordinal comparisons follow that order.
     */
    VALID,          // Still within the validity period
    EXPIRES_SOON,   // About to expire
    EXPIRED;        // Outside of validity period
}
