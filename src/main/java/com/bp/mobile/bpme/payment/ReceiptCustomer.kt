package com.bp.mobile.bpme.payment

/**
 * Represents customer information from a receipt
 */
data class ReceiptCustomer(
    val partnerUri: String?,
    val issuingPartnerUri: String?,
    val customerUri: String?
)
