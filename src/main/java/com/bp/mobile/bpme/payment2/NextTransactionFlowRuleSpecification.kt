/*
 * Holds the settings for one step of a transaction flow rule as a single value, with no logic of
 * its own: flags for what the step expects and returns, retry counts, wait times, and lists of
 * statuses and events.
 */
package com.bp.mobile.bpme.payment2

/**
 * As a data class, it gets equals, hashCode, toString, copy and componentN functions generated
 * over all constructor properties in declaration order, so two instances with equal values compare
 * equal. Every property is a non-null val, so changing a value means building a new instance, for
 * example with copy.
 */
data class NextTransactionFlowRuleSpecification(
    val expectsCheckoutToken: Boolean,
    val expectsPaydiantReferenceId: Boolean,
    val stepNumber: Int,
    val stepOptional: Boolean,
    val transactionFlowRule: String,
    val transactionType: String,
    val addtionalRuleProcessingMetaData: List<String>,
    val blockUntilEvents: List<String>,
    val eligibleOfferType: String,
    val executeRuleAfterTimeoutForPreExecutionEvent: Boolean,
    val executeRuleAndPollForResult: Boolean,
    val expectsOffers: Boolean,
    val expectsPaymentTenders: Boolean,
    val expectsTransactionData: Boolean,
    val numberOfTimesToRetryRequest: Int,
    val pollUntilTransactionErrorStatuses: List<String>,
    val pollUntilTransactionSuccessStatuses: List<String>,
    val preExecutionEventWaitTime: Long,
    val requestProcessingTimeInSeconds: Int,
    val returnEligibleOffers: Boolean,
    val returnNextProcessingRule: Boolean,
    val returnTransactionDetails: Boolean,
    val returnTransactionStatus: Boolean,
    val transactionStatusesAfterRuleExecution: List<String>,
    val transactionStatusesBeforeRuleExecution: List<String>,
    val waitForPreExecutionEvent: String,
    val waitTime: Long,
    val returnTransactionMetaData: Boolean,
    val returnRefundableReceipts: Boolean
)
