/*
 * Mutable transaction receipt record holding merchant, payment, fuel and customer details, with
 * empty, zero or null defaults. Its one derived value is a currency code read from the first
 * payment result.
 */
package com.bp.mobile.bpme.commonlibrary.model

class TransactionReceipt (
    var acceptancePartner: PartnerMerchant? = null,
    var loyaltyRecipts: List<Any>? = null,
    var offers: List<Any>? = null,
    var paymentResults: List<PaymentTransaction>? = null,
    var receiptType: String? = "",
    var cashierId: String? = "",
    var merchantTransactionReferenceId: String = "",
    var paydiantReferenceId: String = "",
    var savings: Int = 0,
    var subTotal: Double = 0.00,
    var tax: Int = 0,
    var terminalId: String = "",
    var tipAmount: Int = 0,
    var totalAmount: Double = 0.00,
    var otherTransactionTypeDescription: String? = "",
    var transactionSubType: String? = "",
    var externalReceiptUrl: String? = "",
    var receiptText: String? = "",
    var fuelReceiptProperties: FuelPumpDetails? = null,
    var surcharge: String? = "",
    var includedGratuity: Double = 0.00,
    var totalAmountPoints: Double = 0.00,
    var cashAccessDepositProperties: String? = "",
    var offerDiscountAmount: String? = "",
    var receiptId: String = "",
    var secondaryReceiptId: String? = "",
    var originalReceiptId: String? = "",
    var originalPaydiantReferenceId: String? = "",
    var customer: PartnerLink? = null,
    var transactionTime: String = ""
) {

    /**
     * Recomputed on every read, so it follows later changes to paymentResults.
     */
    val currencyCode: String
        get() {
        // Yields an empty string when paymentResults is null or empty, when its first entry is
        // null, or when that entry's currencyCode is null. Otherwise a first result with code GBP
        // yields GBP.
        return if (paymentResults?.getOrNull(0) != null) paymentResults!![0].currencyCode ?: "" else ""
    }
}
