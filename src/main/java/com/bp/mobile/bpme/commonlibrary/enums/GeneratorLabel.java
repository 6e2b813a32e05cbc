package com.bp.mobile.bpme.commonlibrary.enums;

/**
 * Enum to map generator labels.
 */
public enum GeneratorLabel {
    /**
     * Renaming a constant changes what name() and valueOf() use.
     */
    TRANSACTION_SUMMARY,
    RECEIPT_DETAILS
}
