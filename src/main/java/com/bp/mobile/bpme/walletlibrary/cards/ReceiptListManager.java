package com.bp.mobile.bpme.walletlibrary.cards;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.mapping.ListMapper;
import com.bp.mobile.bpme.mapping.ReceiptMapper;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.ReceiptDetailsResponse;
import com.bp.mobile.bpme.commonlibrary.core.UserConsentSource;
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.commonlibrary.utils.ValueHolder;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Data object that fetches and manages in memory list of receipts.
 */
public class ReceiptListManager implements UserConsentSource {

    private static ReceiptListManager instance;

    private SchedulerProvider schedulers;

    private static final String TAG = "com.bp.mobile.bpme.walletlibrary.t.b.b";

    private PublishSubject<ValueHolder<List<TransactionReceipt>>> receiptsSubject;

    private CompositeDisposable disposables;

    private List<TransactionReceipt> receipts;

    private boolean loading;

    private ReceiptListManager() {
        receiptsSubject = PublishSubject.create();
        schedulers = SchedulerProviderImpl.getInstance();
        disposables = new CompositeDisposable();
        receipts = new ArrayList<>();
    }

    /**
     * Created lazily on the first call. Every caller shares the same receipts list, subject and
     * loading flag.
     */
    public static ReceiptListManager getInstance() {
        if (instance == null) {
            instance = new ReceiptListManager();
        }
        return instance;
    }

    /**
     * Emits a holder with null receipts, which lets listeners tell a failure apart from an empty
     * page. Clearing loading makes isGranted report idle again.
     */
    private void onFetchError() {
        Logger.formatMessage(TAG, "error trying to retrieve receipts");
        receiptsSubject.onNext(new ValueHolder<>(null));
        loading = false;
    }

    @Override
    public void load() {
        // Here load only empties the in-memory list. save() relies on this to start over before it
        // fetches the first page.
        receipts.clear();
    }

    @Override
    public void save() {
        load();
        // Starts again from scratch with the first page of 20 receipts at offset 0.
        fetchReceipts(20, 0);
    }

    @Override
    public boolean isGranted() {
        // This reports whether a fetch is in progress, not whether consent was granted.
        return loading;
    }

    @Override
    public List<TransactionReceipt> getConsents() {
        // Returns the live field rather than a copy. It grows as each page arrives.
        return receipts;
    }

    /**
     * Request receipts from the server, upon success the new receipts are appended to the stored list and sent down.
     * If there is an error it will send an error down so that the listener can properly handle the event.
     *
     * @param limit  limiter of the fetch
     * @param offset offset of the fetch
     */
    public void fetchReceipts(int limit, int offset) {
        // Set before the request so isGranted stays true until onFetchError or a mapped page
        // clears it.
        loading = true;
        disposables.add(PaymentServiceGateway.INSTANCE.getReceiptDetails(limit, offset)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse result) {
                        // A response that is neither receipts nor an HTTP error is ignored. For
                        // those, loading stays true and nothing is emitted.
                        if (result instanceof PaymentResult.ReceiptsDetails) {
                            PaymentResult.ReceiptsDetails response = (PaymentResult.ReceiptsDetails) result;
                            handleReceipts(response.getResponse());
                        } else if (result instanceof PaymentError.HttpError) {
                            onFetchError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onFetchError();
                    }
                }));

    }

    /**
     * Process the ReceiptsDetailsResponse list and map it down the pipe
     *
     * @param response list of receipts
     */
    private void handleReceipts(List<ReceiptDetailsResponse> response) {
        Logger.formatMessage(TAG, "retrieve receipts with success");
        ListMapper<ReceiptDetailsResponse, TransactionReceipt> receiptMapper = new ReceiptMapper();
        disposables.add(receiptMapper.mapList(response)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<List<TransactionReceipt>>() {
                    @Override
                    public void accept(List<TransactionReceipt> transactionReceipts) {
                        // Subscribers get only the newly fetched page. The accumulated list comes
                        // from getConsents.
                        receiptsSubject.onNext(new ValueHolder<>(transactionReceipts));
                        receipts.addAll(transactionReceipts);
                        loading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A mapping failure is logged and reported like a fetch error.
                        Logger.formatMessage(TAG, "Error getting receipt response");
                        onFetchError();
                    }
                })
        );
    }

    public Observable<ValueHolder<List<TransactionReceipt>>> getReceiptsSubject() {
        return receiptsSubject;
    }

    /** Loads the receipts again from the first page; the returned stream delivers that page. */
    public Observable<ValueHolder<List<TransactionReceipt>>> loadReceipts() {
        save();
        return receiptsSubject;
    }
}
