/*
 * Declares the fueling values to read (fuel limit, currency symbol, tolerance limit and payment
 * card) and an amount formatter.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

public interface FuelingInfoProvider {
    double getFuelLimit();

    String getCurrencySymbol();

    int getToleranceLimit();

    PaymentCard getPaymentInfo();

    String formatAmount(double fuelAmount);
}
