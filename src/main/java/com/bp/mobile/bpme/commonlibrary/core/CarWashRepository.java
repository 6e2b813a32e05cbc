package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import java.util.List;

/**
 * Voucher persistence contract; SharedPrefsCarWashRepository keeps the whole list under one
 * preference key.
 */
public interface CarWashRepository {
    f.a.b_2 save(CarWashVoucher voucher);

    f.a.b_2 saveAll(List<CarWashVoucher> voucherList);

    f.a.k_2<List<CarWashVoucher>> getAll();
}
