/*
 * Mutable holder for a payment method's tender type, which is null by default.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class PaymentInstrument(
        var tenderType: TenderType? = null
)
