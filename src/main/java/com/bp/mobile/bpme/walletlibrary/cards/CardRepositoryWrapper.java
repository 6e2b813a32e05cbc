package com.bp.mobile.bpme.walletlibrary.cards;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.CarWashRepository;
import com.bp.mobile.bpme.commonlibrary.core.StartupHandler;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Adapts a CarWashRepository to the CarWashStore interface (the session's StartupHandler). Every
 * store method forwards its call unchanged, so results and failures come only from the delegate.
 */
public class CardRepositoryWrapper implements StartupHandler {

    private final CarWashRepository delegate;

    public CardRepositoryWrapper(CarWashRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public Completable save(final CarWashVoucher voucher) {
        return delegate.save(voucher);
    }

    @Override
    public Observable<List<CarWashVoucher>> getAll() {
        return delegate.getAll();
    }

    @Override
    public Completable saveAll(List<CarWashVoucher> vouchers) {
        return delegate.saveAll(vouchers);
    }

    /**
     * Nothing to load or clear at sign-in and sign-out: the vouchers of every user stay stored, and
     * each read keeps those of the signed-in user (their Salesforce id).
     */
    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }

    /**
     * The pre-order tab: no pre-order screen stands in the tree, so the tab opens nothing.
     */
    @Override
    public void onStartup(Context context) {
    }
}
