/*
 * Declares refreshing the print-receipt display and setting the stored flag.
 */
package com.bp.mobile.bpme.commonlibrary.utils.receipt;

public interface PrintReceiptController {
    void refresh();
    void setPrintReceipt(boolean isPrintReceipt);
}
