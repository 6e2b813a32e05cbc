/*
 * Pump-selection presenter calls: load and read pump numbers, react to picker values, clear
 * vehicle entry, navigate.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.selectpump;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface SelectPumpPresenterContract extends Presenter {

    String[] getPumpNumbers();

    void loadPumpNumbers();

    void onPumpSelected(int i);

    void navigateToPayment();

    void clearPaymentListener();
}
