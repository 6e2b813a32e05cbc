/*
 * Reactive voucher storage: single and bulk saves return Completables, and getAll streams the
 * stored list.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import java.util.List;

public interface CarWashRepository {
    io.reactivex.Completable save(CarWashVoucher voucher);

    io.reactivex.Completable saveAll(List<CarWashVoucher> voucherList);

    io.reactivex.Observable<List<CarWashVoucher>> getAll();
}
