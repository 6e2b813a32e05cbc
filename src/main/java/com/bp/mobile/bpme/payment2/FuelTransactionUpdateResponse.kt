/*
 * Models a fuel transaction update as one immutable value, holding its status, flow rules,
 * checkout token and transaction details.
 */
package com.bp.mobile.bpme.payment2

import com.bp.mobile.bpme.payment.PaymentStatus

/**
 * No property is nullable or has a default, so every field must be supplied when this is
 * constructed.
 */
data class FuelTransactionUpdateResponse(
    val messageHeader: MessageHeader,
    val status: PaymentStatus,
    val configurationDetails: List<String>,
    val transactionStatus: String,
    val transactionMetaData: TransactionMetaData,
    val transactionDetail: TransactionDetail,
    val nextExecutingFlowRule: String,
    val currentExecutingFlowRule: String,
    val checkoutToken: CheckoutToken,
    val paydiantReferenceId: String,
    val nextTransactionFlowRuleSpecification: NextTransactionFlowRuleSpecification,
    val externalEvents: List<String>,
)
