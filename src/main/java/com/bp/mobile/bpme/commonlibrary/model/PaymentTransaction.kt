/*
 * Mutable payment transaction record; amount, status, status code and transaction URI are non-null
 * with empty or zero defaults, while the instrument and metadata list start null.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PaymentTransaction(

    var paymentInstrument: PaymentInstrument2? = null,
    var currencyCode: String? = "",
    var paidOrRefundAmount: Double = 0.0,
    var paymentStatus: String = "",
    var paymentStatusCode: Int = 0,
    var externalPaymentStatusCode: String? = "",
    var externalPaymentStatusDesc: String? = "",
    var paymentTransactionUri: String = "",
    var mobileReceivedPaymentProcessedMetaData: List<TransactionKeyValue>? = null
)
