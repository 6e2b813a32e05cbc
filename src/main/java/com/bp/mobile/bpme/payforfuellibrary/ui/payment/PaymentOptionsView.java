/*
 * Adds no methods; it is FuelPaymentView under a payment-options name.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

public interface PaymentOptionsView extends FuelPaymentView {

}
