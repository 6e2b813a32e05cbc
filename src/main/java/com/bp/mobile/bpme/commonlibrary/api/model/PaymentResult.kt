/*
 * Open, mutable record of one payment or refund outcome that subclasses can extend. Its string
 * fields default to empty, its numbers to zero, and its instrument and metadata list to null.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

open class PaymentResult(
        var paymentInstrument: PaymentInstrument? = null,
        var currencyCode: String? = "",
        var paidOrRefundAmount: String? = "",
        var paidOrRefundTime: Long = 0L,
        var paydiantReferenceId: String? = "",
        var paymentStatusCode: Int = 0,
        var externalPaymentStatusCode: String? = "",
        var mobileReceivedPaymentProcessedMetaData: MutableList<MobileReceivedPaymentProcessedMetaData>? = null

)
