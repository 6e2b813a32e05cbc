package com.bp.mobile.bpme.commonlibrary.enums;

/**
 * Use to determine Credit Card Status
 */
public enum CreditCardStatus {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    VALID,
    EXPIRES_SOON,
    EXPIRED
}
