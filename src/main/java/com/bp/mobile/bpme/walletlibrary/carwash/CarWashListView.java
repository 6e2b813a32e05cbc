/*
 * View side of the car wash list, which receives the loaded vouchers for display.
 */
package com.bp.mobile.bpme.walletlibrary.carwash;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

import java.util.List;

public interface CarWashListView extends MvpView {

    void showCarWashes(List<CarWashVoucher> carWashes);
}
