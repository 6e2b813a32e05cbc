/*
 * Supplies the list of car wash vouchers that the list screen shows.
 */
package com.bp.mobile.bpme.walletlibrary.carwash;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import java.util.List;

public interface CarWashDataSource {

    List<CarWashVoucher> getCarWashes();
}
