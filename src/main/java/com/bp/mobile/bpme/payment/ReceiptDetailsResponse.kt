/*
 * Holds the details of one payment receipt as a Kotlin data class with read-only properties. It
 * gathers the acceptance partner, payment results, fuel receipt properties and customer into one
 * value, with generated equality, hashing and copy.
 */
package com.bp.mobile.bpme.payment

/**
 * Only the String? fields may be null, and every other field must be set at construction.
 * loyaltyRecipts and offers hold elements of type Any, so callers must check an element's type
 * before using it.
 */
data class ReceiptDetailsResponse(
    val acceptancePartner: ReceiptAcceptancePartner,
    val loyaltyRecipts: List<Any>,
    val offers: List<Any>,
    val paymentResults: List<ReceiptPaymentResults>,
    val receiptType: String?,
    val cashierId: String?,
    val merchantTransactionReferenceId: String,
    val paydiantReferenceId: String,
    val savings: Int,
    val subTotal: Double,
    val tax: Int,
    val terminalId: String,
    val tipAmount: Int,
    val totalAmount: Double,
    val otherTransactionTypeDescription: String?,
    val transactionSubType: String?,
    val externalReceiptUrl: String?,
    val receiptText: String?,
    val fuelReceiptProperties: FuelReceiptProperties,
    val surcharge: String?,
    val includedGratuity: Double,
    val totalAmountPoints: Double,
    val cashAccessDepositProperties: String?,
    val offerDiscountAmount: String?,
    val receiptId: String,
    val secondaryReceiptId: String?,
    val originalReceiptId: String?,
    val originalPaydiantReferenceId: String?,
    val customer: ReceiptCustomer,
    val transactionTime: String
)
