/*
 * Pairs a masked card number with the tender that gives its account type.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptPaymentInstrument(
        val maskedCardNumber: String,
        val paymentTender: ReceiptPaymentTender
)
