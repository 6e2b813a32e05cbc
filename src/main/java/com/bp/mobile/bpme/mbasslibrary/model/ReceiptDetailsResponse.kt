/*
 * Groups the acceptance partner, payment results, Double subtotal and total, and required
 * identifier, terminal, cashier and time strings into one immutable value; items, receipt type,
 * texts and fuel properties may be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptDetailsResponse(
    val acceptancePartner: ReceiptAcceptancePartner,
    val items: List<ReceiptItem>?,
    val paymentResults: List<ReceiptPaymentResults>,
    val receiptType: String?,
    val paydiantReferenceId: String,
    val subTotal: Double,
    val terminalId: String,
    val totalAmount: Double,
    val otherTransactionTypeDescription: String?,
    val receiptText: String?,
    val fuelReceiptProperties: FuelReceiptProperties?,
    val transactionTime: String,
    val cashierId: String
)
