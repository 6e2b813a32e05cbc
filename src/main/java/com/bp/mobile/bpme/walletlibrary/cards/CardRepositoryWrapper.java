package com.bp.mobile.bpme.walletlibrary.cards;

import com.bp.mobile.bpme.commonlibrary.core.CarWashRepository;
import com.bp.mobile.bpme.commonlibrary.core.CarWashStore;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import f.a.b_2;
import f.a.k_2;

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
    public b_2 save(final CarWashVoucher voucher) {
        return delegate.save(voucher);
    }

    @Override
    public k_2<List<CarWashVoucher>> getAll() {
        return delegate.getAll();
    }

    @Override
    public b_2 saveAll(List<CarWashVoucher> vouchers) {
        return delegate.saveAll(vouchers);
    }
}
