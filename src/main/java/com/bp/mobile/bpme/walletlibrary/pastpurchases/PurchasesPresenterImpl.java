/*
 * Loads past purchase receipts page by page through the ReceiptListManager singleton.
 * loadPurchasesPage asks the manager to fetch one page, then subscribes to its receipts subject.
 * Results are handled on the provider's main scheduler. A non-empty page updates the counter,
 * while an empty, null or failed page removes that page's entry and notifies the view. The
 * manager's consents list is shared state: both the success and removal paths remove the entry
 * indexed by page, and submitPurchaseNote reads from the same list by position.
 */
package com.bp.mobile.bpme.walletlibrary.pastpurchases;

import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.LoggingConsumer;
import com.bp.mobile.bpme.commonlibrary.utils.ValueHolder;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.walletlibrary.cards.ReceiptListManager;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PurchasesPresenterImpl extends BasePresenter<PurchasesView> implements PurchasesPresenter {
    private static final String TAG = "com.bp.mobile.bpme.walletlibrary.t.b.j.c";

    private PurchasesView view;
    private SchedulerProvider schedulers;

    PurchasesPresenterImpl(PurchasesView purchasesView, SchedulerProvider schedulerProvider) {
        this.view = purchasesView;
        this.schedulers = schedulerProvider;
    }

    @Override
    public void loadPurchasesPage(final int page) {
        // Each fetch asks for a fixed page size of 10 receipts.
        ReceiptListManager.getInstance().fetchReceipts(10, page);

        getDisposables().add(ReceiptListManager.getInstance().getReceiptsSubject()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new LoggingConsumer<ValueHolder<List<TransactionReceipt>>>(TAG) {
                    @Override
                    public void accept(final ValueHolder<List<TransactionReceipt>> holder) {
                        super.accept(holder);
                        if (holder.getValue() != null) {
                            Logger.formatMessage(TAG, "Past purchases now loaded");
                            // For example, page 2 returning 3 receipts removes consents entry 2
                            // and calls updateCounter(3, 3). The counter gets the page number plus
                            // one and the number of receipts.
                            if (!holder.getValue().isEmpty()) {
                                ReceiptListManager.getInstance().getConsents().remove(page);
                                view.updateCounter(page + 1, holder.getValue().size());
                            } else {
                                removePurchase(page);
                            }
                        } else {
                            // A holder whose value is null is treated the same as a stream error.
                            onLoadFailed(page);
                        }
                        // Clearing the presenter's disposables after the first value means later
                        // emissions of the subject are not handled by this subscriber. Any other
                        // subscriptions held in the same disposables are cleared as well.
                        getDisposables().clear();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        onLoadFailed(page);
                    }
                }));
    }

    private void onLoadFailed(int page) {
        Logger.formatMessage(TAG, "Past purchases failed to load");
        removePurchase(page);
        view.showLoadError();
    }

    /**
     * Shared by the empty-page and failure paths. Progress is shown, the page's consents entry is
     * dropped, then the view is told something was removed.
     */
    private void removePurchase(int page) {
        view.showProgress();
        ReceiptListManager.getInstance().getConsents().remove(page);
        view.notifyRemoved();
    }

    @Override
    public void submitPurchaseNote(String note, int position) {
        // A null or empty note only asks the view to require one. Otherwise the note is shown
        // together with the consents entry at that position.
        if (note == null || note.isEmpty()) {
            view.showNoteRequired();
        } else {
            view.showNote(note, ReceiptListManager.getInstance().getConsents().get(position));
        }
    }

}
