/*
 * Mutable data class whose fields are all nullable; the account URI defaults to an empty string.
 */
package com.bp.mobile.bpme.commonlibrary.model

data class PaymentInstrument(
    var paymentAccountUri: String? = "",
    var tenderType: TenderType? = null,
    var additionalData: List<AdditionalData>? = null,
    var extendedPaymentTenderData: List<String>? = null
)
