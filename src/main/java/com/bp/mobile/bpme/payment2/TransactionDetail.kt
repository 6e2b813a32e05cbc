/*
 * Holds one transaction's details as an immutable data class: amounts, ticket, offer and loyalty
 * lists, and the current and earlier payment results. The derived properties each look up one key
 * on currentPaymentResult only, ignoring previousPaymentResults. Because they are declared in the
 * class body, they are left out of equals, hashCode, toString and copy.
 */
package com.bp.mobile.bpme.payment2

data class TransactionDetail(
    val transactionAmountSummary: TransactionAmountSummary,
    val ticket: Ticket,
    val redeemedOffers: List<String>,
    val loyaltyAccrualActivities: List<String>,
    val posRequestedPayments: List<String>,
    val posUtilizedOffers: List<String>,
    val currentPaymentResult: PaymentResult,
    val previousPaymentResults: List<PaymentResult>,
    val posRequestMobileTender: String,
    val processedPreAuthPaymentResults: List<ProcessedPreAuthPaymentResults>,
    val cashAccessDepositProperties: String
) {
    // Values below are read from the processed-payment metadata of the current payment result
    val receiptNumber: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("RECEIPT_NUMBER")
    /**
     * These getters have no backing field, so each read repeats the lookup instead of caching a
     * value.
     */
    val terminalId: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("TERMINAL_ID")

    val authCode: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("AUTH_CODE")
    val posLocalDateTime: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("POS_LOCAL_DATE_TIME")
    val preAuthReceiptNum: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("PRE_AUTH_RECEIPT_NUM")
    /**
     * The key here is PRE_AUTH_AMOUNT even though the property is named preAmount; amounts stay
     * strings and are not parsed.
     */
    val preAmount: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("PRE_AUTH_AMOUNT")
    val amountMinusTax: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("AMOUNT_MINUS_TAX")
    val fleetMaskCardNumber: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("FLEET_MASK_CARD_NUMBER")
    val odometer: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("ODOMETER")
    val vehicleRegistration: String? get() = currentPaymentResult.getMobileReceivedPaymentProcessedMetaDataValue("VEHICLE_REGISTRATION")

}
