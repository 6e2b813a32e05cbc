/*
 * Storage contract for reading and writing the boolean print-receipt flag.
 */
package com.bp.mobile.bpme.commonlibrary.utils.receipt;

public interface PrintReceiptPreference {
    void setPrintReceipt(boolean isPrintReceipt);
    boolean isPrintReceipt();
}
