/*
 * Holds one ticket's line items, cashier and table details, amounts and a nested FuelTicketDetail
 * as one immutable value with no logic.
 */
package com.bp.mobile.bpme.payment2

/**
 * As a data class, equality and copy() cover every field. Amounts come as Double, Int (taxAmount)
 * and String (tip, surcharge, points), so callers convert them.
 */
data class Ticket(
    val lineItems: List<String>,
    val ticketType: String,
    val cashierId: String,
    val cashierName: String,
    val checkNumber: String,
    val tableNumber: String,
    val discountAmount: Double,
    val discountedAmount: Double,
    val merchantTransactionRefId: String,
    val taxAmount: Int,
    val originalAmountLessTaxes: Double,
    val amount: Double,
    val subTotal: Double,
    val terminalId: Int,
    val totalTicketTipAmount: String,
    val otherTransactionTypeDescription: String,
    val transactionSubType: String,
    val fuelTicketDetail: FuelTicketDetail,
    val surcharge: String,
    val checkRevision: String,
    val amountPoints: String,
    val calculateTipAmount: String,
    val includedGratuity: String
)
