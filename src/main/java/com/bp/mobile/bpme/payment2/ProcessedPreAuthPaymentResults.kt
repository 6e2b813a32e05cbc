/*
 * Holds a processed pre-auth payment result as read-only values: a PaymentInstrument with amount,
 * timestamp, status fields and two string lists, compared by value as a data class.
 */
package com.bp.mobile.bpme.payment2

data class ProcessedPreAuthPaymentResults(
    val paymentInstrument: PaymentInstrument,
    val currencyCode: String,
    val paidOrRefundAmount: Double,
    val paidOrRefundTime: Long,
    val paydiantReferenceId: String,
    val paymentStatus: String,
    val paymentStatusCode: Int,
    val externalPaymentStatusCode: String,
    val externalPaymentStatusDescription: String,
    val paymentTransactionUri: String,
    val additionalData: List<String>,
    val mobileReceivedPaymentProcessedMetaData: List<String>
)
