/*
 * Records one payment or refund result: instrument, currency, amount, time, reference and status
 * codes.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PaymentResultRTMD(
    val paymentInstrument: PaymentInstrumentRTMD,
    val currencyCode: String,
    val paidOrRefundAmount: Double,
    val paidOrRefundTime: Long,
    val paydiantReferenceId: String,
    val externalPaymentStatusCode: String,
    val paymentStatusCode: Int,
    val mobileReceivedPaymentProcessedMetaData: List<MobileReceivedPaymentProcessedMetaData>?
)
