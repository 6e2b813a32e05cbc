package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

public interface FuelPriceSource extends FuelPaymentStore {
    /**
     * Emits NaN when no card number can be resolved.
     */
    f.a.q<Double> getFuelPrice(PaymentCard paymentCard);

}
