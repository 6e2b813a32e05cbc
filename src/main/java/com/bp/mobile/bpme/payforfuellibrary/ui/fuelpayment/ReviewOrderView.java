/*
 * Presenter contract the review screen calls through casts. It loads order and payment details,
 * sets the payment method, starts the payment flow and proceeds to payment. It also handles the
 * challenge result and activity results and shows fragments.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface ReviewOrderView extends Presenter {

    void loadOrderDetails();

    void setPaymentMethod(String paymentMethod);

    void loadPaymentInfo();

    void proceedToPayment();

    void showFragment(Fragment fragment, boolean addToBackStack, int resourceId);

    void showFuelDetails(String amount, String pump_number);

    void startPaymentFlow();

    void handleCardinalResult(String result);

    void handleActivityResult();

}
