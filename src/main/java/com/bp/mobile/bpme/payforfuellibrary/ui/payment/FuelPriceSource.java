/*
 * Adds a per-card asynchronous fuel price lookup to the payment store.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

public interface FuelPriceSource extends FuelPaymentStore {
    io.reactivex.Single<Double> getFuelPrice(PaymentCard paymentCard);

}
