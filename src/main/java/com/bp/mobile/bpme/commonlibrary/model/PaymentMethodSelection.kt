/*
 * Mutable choice of a tender type, which is null until set, plus a split-payment flag.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PaymentMethodSelection(
    var tenderType: TenderType? = null,
    var splitPaymentEnabled: Boolean = false
)
