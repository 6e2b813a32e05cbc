package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Every field is required; with no previous or pre-auth payments, pass empty lists, not null.
 */
data class TransactionDetailRTMD(
    /**
        The amount summary of the transaction.
     **/
    var transactionAmountSummary: TransactionAmountSummaryRTMD,
    /**
        The ticket details of the transaction.
     **/
    var ticket: TicketRTMD,
    /**
        The result of the current payment.
     **/
    var currentPaymentResult: PaymentResultRTMD,
    /**
        An array of payment results
     **/
    var previousPaymentResults: List<PaymentResultRTMD>,
    /**
        An array of processed authorization payments.
     **/
    var processedPreAuthPaymentResults: List<ProcessedPreAuthPaymentResultsRTMD>
)
