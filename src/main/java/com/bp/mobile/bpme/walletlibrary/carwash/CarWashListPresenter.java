/*
 * Presenter for the car wash list, asked to load vouchers into its view.
 */
package com.bp.mobile.bpme.walletlibrary.carwash;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface CarWashListPresenter extends Presenter {

    void loadCarWashes();

}
