/*
 * Mutable payment instrument record, optionally linked to a PaymentAccount tender and untyped
 * extension data.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PaymentInstrument2 (
    var paymentInstrumentUri: String = "",
    var maskedCardNumber: String? = "",
    var cardNickName: String = "",
    var paymentTender: PaymentAccount? = null,
    var extendedPaymentTenderData: List<Any>? = null
)
