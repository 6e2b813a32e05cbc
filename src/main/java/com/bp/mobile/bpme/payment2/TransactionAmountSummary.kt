/*
 * Groups a transaction's money totals as Double and points totals as Int into one immutable value.
 */
package com.bp.mobile.bpme.payment2

data class TransactionAmountSummary(
    val totalTaxAmount: Double,
    val transactionAmount: Double,
    val transactionPointsAmount: Int,
    val totalAmountDue: Double,
    val totalAmountPaid: Double,
    val totalPointsDue: Int,
    val totalPointsPaid: Int,
    val totalTipAmount: Double,
    val totalOfferDiscountAmount: Double
)
