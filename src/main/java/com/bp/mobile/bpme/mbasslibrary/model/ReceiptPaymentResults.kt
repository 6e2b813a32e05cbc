/*
 * Holds a payment or refund outcome: the instrument, the amount, a nullable currency and status
 * code, and processed metadata.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptPaymentResults(
        val paymentInstrument: ReceiptPaymentInstrument,
        val currencyCode: String?,
        val paidOrRefundAmount: Double,
        val externalPaymentStatusCode: String?,
        val mobileReceivedPaymentProcessedMetaData: List<MobileReceivedPaymentProcessedMetaData>
)
