/*
 * Immutable add-card result: header, status, payment status, configuration details, card URI and
 * verification type.
 */
package com.bp.mobile.bpme.payment

data class AddCustomerCardResponse(
    val messageHeader: MessageHeaderCard,
    val status: StatusCard,
    val configurationDetails: List<String>,
    val paymentStatus: PaymentStatusCard,
    val cardUri: String,
    val verificationType: String
)
