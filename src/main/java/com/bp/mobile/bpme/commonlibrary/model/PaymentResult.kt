/*
 * Carries a payment or refund outcome; the amount is text, and most text fields default to empty,
 * not null.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Open and not a data class, so equality is by identity.
 */
open class PaymentResult(
    var paymentInstrument: PaymentInstrument? = null,
    var currencyCode: String? = "",
    var paidOrRefundAmount: String? = "",
    var paidOrRefundTime: Long = 0L,
    var paydiantReferenceId: String? = "",
    var paymentStatus: String? = "",
    var paymentStatusCode: Int = 0,
    var externalPaymentStatusCode: String? = "",
    var externalPaymentStatusDescription: String? = "",
    var paymentTransactionUri: String? = "",
    var additionalData: List<AdditionalData>? = null,
    var mobileReceivedPaymentProcessedMetaData: List<TransactionKeyValue?>? = null
)
