/*
 * Card used on a receipt: masked number, optional nickname, tender, and untyped extra tender data.
 */
package com.bp.mobile.bpme.payment

data class ReceiptPaymentInstrument(
    val paymentInstrumentUri: String,
    val maskedCardNumber: String,
    val cardNickName: String?,
    val paymentTender: ReceiptPaymentTender,
    val extendedPaymentTenderData: List<Any>
)
