/*
 * Groups a transaction's money and loyalty-point totals; money is Double, points are Int, and only
 * totalAmountPaid may be null.
 */
package com.bp.mobile.bpme.commonlibrary.model

open class TransactionAmountSummary(
    var totalTaxAmount: Double=0.0,
    var transactionAmount: Double=0.0,
    var transactionPointsAmount: Int=0,
    var totalAmountDue: Double=0.0,
    var totalAmountPaid: Double?=0.0,
    var totalPointsDue: Int=0,
    var totalPointsPaid: Int=0,
    var totalTipAmount: Double=0.0,
    var totalOfferDiscountAmount: Double=0.0
)
