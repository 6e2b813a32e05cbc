/*
 * Actions the payment screen's presenter exposes: amount entry and display, card and payment info,
 * stored preference flags, and submission. PayForFuelPresenter implements every method, and
 * PayForFuelScreen adds price loading. Some parameter names differ from the implementation, which
 * treats the string argument of showPaymentInfo, submitPayment and onFuelSelected as the
 * operating-mode message.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public interface PayForFuelView extends Presenter {
    String getFuelAmount();

    void refreshFuelAmount();

    boolean hasFuelCard();

    void saveIdealPreference(boolean isChecked);

    void setFieldsEnabled(boolean isChecked);

    void setPreAuthShown(boolean isChecked);

    void showFuelAmount(String amount);

    void showPaymentSetup();

    void openPinScreen();

    void refreshCardState();

    void showPaymentInfo(String currencyCode);

    void showAmountError(CharSequence html);

    void submitPayment(PaymentState paymentState, String currencyCode, ArrayList<TextInputLayout> inputLayouts);

    void onAmountChanged(int position, CharSequence html);

    void showVehicleDetails(boolean isFullTank, String s);

    void savePaymentPreferences(boolean isCheckedFinalAmount, boolean isCheckedPreAuth);

    void onFuelSelected(int position, PaymentState paymentState, boolean isCheckedFinalAmount, String currencyCode, ArrayList<TextInputLayout> inputLayouts);

    void onFuelAmountEntered(String amountText, int currentLengthAmount, int maxLengthAmount);
}
