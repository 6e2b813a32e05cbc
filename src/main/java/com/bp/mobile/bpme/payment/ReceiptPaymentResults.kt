/*
 * Result of one payment or refund on a receipt: the instrument, one amount field for either case,
 * status codes, and metadata entries.
 */
package com.bp.mobile.bpme.payment

data class ReceiptPaymentResults(
    val paymentInstrument: ReceiptPaymentInstrument,
    val currencyCode: String?,
    val paidOrRefundAmount: Double,
    val paymentStatus: String,
    val paymentStatusCode: Int,
    val externalPaymentStatusCode: String?,
    val externalPaymentStatusDesc: String?,
    val paymentTransactionUri: String,
    val mobileReceivedPaymentProcessedMetaData: List<MobileReceivedPaymentProcessedMetaData>
)
