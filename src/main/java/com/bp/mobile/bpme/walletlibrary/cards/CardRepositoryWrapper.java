package com.bp.mobile.bpme.walletlibrary.cards;

import com.bp.mobile.bpme.commonlibrary.core.CarWashRepository;
import com.bp.mobile.bpme.commonlibrary.core.CarWashStore;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Adapts a CarWashRepository to the CarWashStore interface. Every method forwards its call
 * unchanged, so results and failures come only from the delegate.
 */
public class CardRepositoryWrapper implements CarWashStore {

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
}
