package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import java.util.List;

/**
 * Voucher storage registered once on SessionManager through setCarWashStore; later registrations
 * return false.
 */
public interface CarWashStore {
    f.a.b_2 save(CarWashVoucher voucher);

    f.a.b_2 saveAll(List<CarWashVoucher> voucherList);

    f.a.k_2<List<CarWashVoucher>> getAll();
}
