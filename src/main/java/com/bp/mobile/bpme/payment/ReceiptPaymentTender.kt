package com.bp.mobile.bpme.payment

/**
 * Data class for Payment Tender.
 */
data class ReceiptPaymentTender(
    val paymentAccountType: ReceiptPaymentAccountType,
    val paymentAccountNetworkType: ReceiptPaymentAccountNetworkType,
)
