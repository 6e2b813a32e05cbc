/*
 * Open transaction container of amounts, ticket, current and previous payment results and
 * processed pre-auth results, all null by default.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

open class TransactionDetail(
    var transactionAmountSummary: TransactionAmountSummary? = null,
    var ticket: Ticket? = null,
    var currentPaymentResult: PaymentResult? = null,
    var previousPaymentResults: List<PaymentResult>? = null,
    var processedPreAuthPaymentResults: List<ProcessedPreAuthPaymentResults>? = null
)
