/*
 * Display contract that receives the current print-receipt flag to show.
 */
package com.bp.mobile.bpme.commonlibrary.utils.receipt;

public interface PrintReceiptView {
    void showPrintReceipt(boolean isPrintReceipt);
}
