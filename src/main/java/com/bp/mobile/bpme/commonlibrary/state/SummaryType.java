package com.bp.mobile.bpme.commonlibrary.state;

/**
 * Enumeration class for transaction summary types
 */
public enum SummaryType {
    /**
     * The only summary type, so a switch on this type has just one case.
     */
    TRANSACTION_SUMMARY;
}
