/*
 * Contract for past purchases: paging receipts and checking a note for a list position.
 */
package com.bp.mobile.bpme.walletlibrary.pastpurchases;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface PurchasesPresenter extends Presenter {
    void submitPurchaseNote(String text, int listSize);
    void loadPurchasesPage(int page);
}
