/*
 * Has the same voucher save, bulk save and read-all contract as CarWashRepository; StartupHandler
 * extends it.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import java.util.List;

public interface CarWashStore {
    io.reactivex.Completable save(CarWashVoucher voucher);

    io.reactivex.Completable saveAll(List<CarWashVoucher> voucherList);

    io.reactivex.Observable<List<CarWashVoucher>> getAll();
}
