/*
 * Callbacks the past-purchases presenter uses to report removals, load errors, page counts, notes
 * and progress.
 */
package com.bp.mobile.bpme.walletlibrary.pastpurchases;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface PurchasesView extends MvpView {
    void notifyRemoved();
    void showLoadError();
    void updateCounter(int position, int itemCount);

    void showNote(String note, Object object);
    void showNoteRequired();

    void showProgress();
}
