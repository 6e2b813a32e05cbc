/*
 * Connects a PrintReceiptPreference store to a PrintReceiptView. refresh reads the stored flag and
 * shows it. setPrintReceipt only writes the store, so the view changes only on the next refresh.
 */
package com.bp.mobile.bpme.commonlibrary.utils.receipt;

public class PrintReceiptPresenter implements PrintReceiptController {

    private PrintReceiptPreference store;
    private PrintReceiptView view;

    public PrintReceiptPresenter(PrintReceiptPreference store, PrintReceiptView view) {
        this.store = store;
        this.view = view;
    }

    @Override
    public void refresh() {
        view.showPrintReceipt(store.isPrintReceipt());
    }

    @Override
    public void setPrintReceipt(boolean isPrintReceipt) {
        store.setPrintReceipt(isPrintReceipt);
    }
}
