/*
 * Aggregates one transaction's state: the amount summary, ticket, offers, loyalty activity and
 * payment results, each defaulting to null or an empty string.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Open for subclassing; processedPreAuthPaymentResults is the only mutable list, so results can be
 * appended to it in place.
 */
open class TransactionDetails(
    var transactionAmountSummary: TransactionAmountSummary? = null,
    var ticket: PosTicket? = null,
    var redeemedOffers: List<String>? = null,
    var loyaltyAccrualActivities: List<String>? = null,
    var posRequestedPayments: List<String>? = null,
    var posUtilizedOffers: List<String>? = null,
    var currentPaymentResult: PaymentResult? = null,
    var previousPaymentResults: List<PaymentResult>? = null,
    var posRequestMobileTender: String? = "",
    var processedPreAuthPaymentResults: MutableList<ProcessedPreAuthPaymentResult>? = null,
    var cashAccessDepositProperties: String? = ""
)
