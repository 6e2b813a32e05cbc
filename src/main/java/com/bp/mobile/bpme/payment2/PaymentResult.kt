/*
 * Carries the outcome of a paid or refunded payment: its instrument, amount, time, status fields
 * and two key-value lists. Two lookup methods scan those lists by key, one list each.
 */
package com.bp.mobile.bpme.payment2

data class PaymentResult(val paymentInstrument: PaymentInstrument,
                         val currencyCode: String,
                         val paidOrRefundAmount: String,
                         val paidOrRefundTime: Long,
                         val paydiantReferenceId: String,
                         val paymentStatus: String,
                         val externalPaymentStatusCode: String,
                         val paymentStatusCode: Int,
                         val externalPaymentStatusDescription: String,
                         val paymentTransactionUri: String,
                         val additionalData: List<AdditionalData>,
                         val mobileReceivedPaymentProcessedMetaData: List<MobileReceivedPaymentProcessedMetaData>) {

    /**
     * Scans in list order, so if keys repeat, the first matching entry wins.
     */
    fun getAdditionalInfo(key: String): String? {
        for (entry in additionalData) {
            if (entry.key == key) {
                return entry.value
            }
        }
        // An absent key or an empty list gives an empty string, not null.
        return ""
    }
    fun getMobileReceivedPaymentProcessedMetaDataValue(key: String): String? {
        for (entry in mobileReceivedPaymentProcessedMetaData) {
            if (entry.key == key) {
                return entry.value
            }
        }
        // The same empty-string default as getAdditionalInfo applies here.
        return ""
    }
}
