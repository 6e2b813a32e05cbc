/*
 * Holds a processed pre-authorised payment outcome with the same field names as the general
 * payment result, but with a numeric amount, a non-null external status code, and plain string
 * lists for extra data and metadata.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Being a data class with mutable properties, its equals, hashCode and copy cover all twelve
 * fields, so changing one after storing it in a hash-based collection breaks lookups.
 */
data class ProcessedPreAuthPaymentResult(
    var paymentInstrument: PaymentInstrument? = null,
    var currencyCode: String? = "",
    var paidOrRefundAmount: Double = 0.0,
    var paidOrRefundTime: Long = 0L,
    var paydiantReferenceId: String? = "",
    var paymentStatus: String? = "",
    var paymentStatusCode: Int = 0,
    var externalPaymentStatusCode: String = "",
    var externalPaymentStatusDescription: String? = "",
    var paymentTransactionUri: String? = "",
    var additionalData: List<String?>? = null,
    var mobileReceivedPaymentProcessedMetaData: List<String?>? = null
) {

    /**
     * Lists all twelve properties in declaration order under its own label.
     */
    override fun toString(): String {
        return "ProcessedPreAuthPaymentResults(" +
                "paymentInstrument=$paymentInstrument, " +
                "currencyCode=$currencyCode, " +
                "paidOrRefundAmount=$paidOrRefundAmount, " +
                "paidOrRefundTime=$paidOrRefundTime, " +
                "paydiantReferenceId=$paydiantReferenceId, " +
                "paymentStatus=$paymentStatus, " +
                "paymentStatusCode=$paymentStatusCode, " +
                "externalPaymentStatusCode=$externalPaymentStatusCode, " +
                "externalPaymentStatusDescription=$externalPaymentStatusDescription, " +
                "paymentTransactionUri=$paymentTransactionUri, " +
                "additionalData=$additionalData, " +
                "mobileReceivedPaymentProcessedMetaData=$mobileReceivedPaymentProcessedMetaData)"
    }
}
