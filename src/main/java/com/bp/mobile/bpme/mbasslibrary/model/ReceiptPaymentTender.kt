/*
 * Combines a receipt payment's account type with its account network type.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptPaymentTender(
        val paymentAccountType: ReceiptPaymentAccountType,
        val paymentAccountNetworkType: ReceiptPaymentAccountNetworkType
)
