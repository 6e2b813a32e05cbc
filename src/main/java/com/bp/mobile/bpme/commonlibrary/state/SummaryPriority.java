/*
 * Transaction summary parts with numeric priorities from CORE at 10000 up to FEEDBACK at 40000 in
 * steps of 10000, read through getPriority.
 */
package com.bp.mobile.bpme.commonlibrary.state;

/**
 * Enumeration class for transaction summary priority
 */
public enum SummaryPriority {
    TRANSACTION_SUMMARY_CORE(10000),
    TRANSACTION_SUMMARY_NECTAR(20000),
    TRANSACTION_SUMMARY_VIEW_RECEIPT(30000),
    TRANSACTION_SUMMARY_FEEDBACK(40000);

    private int priority;

    SummaryPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
